/*
 * Marker interface that declares no methods.
 */
package app.asset;

public interface Marker {

}
