/*
 * Declares a public class that has no members, state or behaviour.
 */
package app.asset;

public class EmptyPlaceholder {
}
