/*
 * A Mapper used by SearchConfiguration that turns each search Response into an
 * XElementSearchCondition. apply casts its argument, so anything that is not a Response throws
 * ClassCastException.
 */
package app.asset;

class XElementConditionFactory implements Mapper {

    final SearchConfiguration searchConfiguration;

    XElementConditionFactory(SearchConfiguration searchConfiguration) {
        this.searchConfiguration = searchConfiguration;
    }

    public SearchCondition create(Response r) {

        return new XElementSearchCondition(r);
    }

	@Override
	public Object apply(Object response) {

		return this.create((Response) response);
	}

}
