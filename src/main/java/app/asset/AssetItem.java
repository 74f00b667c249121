package app.asset;

/**
 * An asset as a query listed it: name, type, content index, namespace.
 */
public class AssetItem {

	final String name;
	final String type;
	final int index;
	final boolean selected;
	final String namespace;

	public AssetItem(String name, String type, int index, boolean selected, String namespace) {
		this.name = name;
		this.type = type;
		this.index = index;
		this.selected = selected;
		this.namespace = namespace;
	}
}
