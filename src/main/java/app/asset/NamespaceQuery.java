package app.asset;

/**
 * Describes the namespace of an asset (asset.namespace.describe), with its metadata templates
 * where asked.
 */
public class NamespaceQuery {

	final Asset asset;
	final boolean templates;

	public NamespaceQuery(Asset asset, boolean templates) {
		this.asset = asset;
		this.templates = templates;
	}

	/**
	 * The future completes with the NamespaceInfo, or null where the namespace could not be read.
	 */
	public SearchResultFuture execute() {
		SearchResultFuture future = new SearchResultFuture();
		ThreadPool.execute(() -> {
			Response ns;
			try {
				ServerRequest args = new ServerRequest();
				args.add("namespace", asset.getNamespace());
				ns = ServerRegistry.connection().execute("asset.namespace.describe", args.build()).element("namespace");
			} catch (Throwable t) {
				System.err.println("Namespace " + asset.getNamespace() + " could not be described: " + t);
				future.complete(null);
				return;
			}
			if (!templates) {
				future.complete(new NamespaceInfo(ns, null));
				return;
			}
			new GenerateMetadataTemplatesService(asset.getNamespaceRef(), true).execute(result -> future.complete(
				new NamespaceInfo(ns, result == null ? null : ((CollectionMetadataList) result).getTemplates())));
		});
		return future;
	}
}
