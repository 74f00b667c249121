package app.asset;

import java.util.List;

/**
 * A list loaded by query from its source: the query in flight, if any, and the items loaded.
 */
class PagedList {

	Object pending;
	PagedListSource source;
	List items;
}
