/*
 * Asks asset.exists whether an asset exists at a given path and returns the reply's exists flag.
 */
package app.asset;

public class AssetExists extends AbstractCommandService {
	private String path;

	public AssetExists(String path) {
		this.path = path;
	}

	@Override
	protected Boolean parseResult(Response response) {
		return response.booleanValue("exists");
	}

	@Override
	protected void addArgs(ServiceArgsBuilder args) {
		// The path travels in the id argument with a path= prefix, so /a/b is sent as path=/a/b.
		args.add("id", "path=" + path);
	}

	@Override
	protected String getServiceName() {
		return "asset.exists";
	}
}
