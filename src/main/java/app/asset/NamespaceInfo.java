package app.asset;

import java.util.List;

/**
 * What a namespace offers a new collection: its data model, if any, and its metadata templates.
 */
public class NamespaceInfo extends MetaSourcePanel {

	final String model;

	public NamespaceInfo(Response namespace, List templates) {
		super(templates);
		this.model = namespace.value("model");
	}

	/**
	 * Whether the namespace has a data model, whose entity types a collection takes.
	 */
	public boolean hasEntities() {
		return model != null;
	}
}
