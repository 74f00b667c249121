package app.asset;

/**
 * Picks the items that it accepts.
 */
public abstract class Filter {

	public abstract boolean accept(Object item);
}
