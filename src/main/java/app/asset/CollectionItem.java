package app.asset;

/**
 * An item shown inside a collection, which knows that collection.
 */
public interface CollectionItem {

	NamespaceRef2 getCollection();
}
