/*
 * Empty class with no members or behaviour of its own.
 */
package app.asset;

public class Holder {
}
