/*
 * Mapper that turns each summary element into a pair of the element's own text and its label
 * attribute, with the text first.
 */
package app.asset;

class AssetTypeSummaryMapper implements Mapper {
	final AssetType assetType;

	AssetTypeSummaryMapper(AssetType assetType) {
		this.assetType = assetType;
	}

	public DefaultNameValuePair createSummary(Response e) {
		return new DefaultNameValuePair(e.value(), e.value("@label"));
	}

	@Override
	public Object apply(Object e) {
		return this.createSummary((Response) e);
	}
}
