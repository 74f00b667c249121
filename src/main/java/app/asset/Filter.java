package app.asset;

/**
 * Picks the items of a collection that it accepts.
 */
public abstract class Filter {

	public abstract boolean accept(Object o);
}
