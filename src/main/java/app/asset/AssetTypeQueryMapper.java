/*
 * Mapper that turns each query element into a name/value pair, with the label as name and the
 * where clause as value.
 */
package app.asset;

class AssetTypeQueryMapper implements Mapper {
	final AssetType assetType;

	AssetTypeQueryMapper(AssetType assetType) {
		this.assetType = assetType;
	}

	public NameValuePair createQuery(Response e) {
		return new NameValuePair(e.value("label"), e.value("where"));
	}

	@Override
	public Object apply(Object e) {
		return this.createQuery((Response) e);
	}
}
