package app.asset;

/**
 * Loads the metadata templates set on a namespace for its own collections
 * (GenerateMetadataTemplatesService) and hands on their MetaSourcePanel.
 */
public class CollectionModelLoader {

	final NamespaceRef2 namespace;

	public CollectionModelLoader(NamespaceRef2 namespace) {
		this.namespace = namespace;
	}

	public CollectionModelLoader load() {
		return this;
	}

	/**
	 * The callback gets the panel once; a namespace whose templates could not be read gives none.
	 */
	public void start(ValueCallback callback) {
		new GenerateMetadataTemplatesService(namespace, true).execute(result -> callback.onValue(
			new MetaSourcePanel(result == null ? null : ((CollectionMetadataList) result).getTemplates())));
	}
}
