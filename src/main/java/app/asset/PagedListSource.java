package app.asset;

/**
 * Where a PagedList's items come from: the reply paths that hold them, how each becomes an item,
 * and the total count.
 */
interface PagedListSource {

	String[] getPaths();

	Object toItem(Response element);

	long extractTotal(Response reply);

	void accept(long total);
}
