/*
 * Fetches an asset in template format through asset.get and turns each asset/meta/metadata element
 * of the reply into a MetadataDefinition through MetadataDefinitionParser.
 */
package app.asset;

import java.util.List;

public class AssetTemplateGet extends AbstractCommandService {
	private AssetIdentity asset;

	public AssetTemplateGet(AssetIdentity asset) {
		this.asset = asset;
	}

	/*
	 * metadata definitions
	 */

	@Override
	protected List parseResult(Response response) {
		// The parser receives this service as its owner, and each element yields one definition in
		// reply order.
		return CollectionIterator.map(response.elements("asset/meta/metadata"), new MetadataDefinitionParser(this));
	}

	@Override
	protected void addArgs(ServiceArgsBuilder args) {
		args.addLong("id", assetId());
		args.add("format", "template");
	}

	@Override
	protected String getServiceName() {
		return "asset.get";
	}

	protected long assetId() {
		return asset.getId();
	}
}
