package app.asset;

/**
 * What a namespace's widget shows: the namespace, described again on refresh, and where the
 * widget lives.
 */
public class CollectionWidgetModel {

	private final NamespaceRef2 namespace;
	private final NodeContext context;
	private volatile Collection2 collection;

	public CollectionWidgetModel(NamespaceRef2 namespace, NodeContext context) {
		this.namespace = namespace;
		this.context = context;
	}

	void refresh() {
		namespace.resolve(c -> collection = (Collection2) c, (server, service, user, code, t) -> false);
	}
}
