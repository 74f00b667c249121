/*
 * Supplies a SearchResultFuture for a given values object.
 */
package app.asset;

public interface NodeProvider2 {
	public SearchResultFuture provide(Object values); 
}
