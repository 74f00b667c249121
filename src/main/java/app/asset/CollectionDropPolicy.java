package app.asset;

/**
 * The drop policy of a namespace: assets dropped on it move there.
 */
public class CollectionDropPolicy implements DropPolicy {

	private final NamespaceRef2 namespace;

	public CollectionDropPolicy(NamespaceRef2 namespace) {
		this.namespace = namespace;
	}
}
