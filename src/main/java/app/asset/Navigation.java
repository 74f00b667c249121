package app.asset;

/**
 * Where values are opened: the tree selects and expands the node of one.
 */
public interface Navigation {

	void open(Object value);
}
