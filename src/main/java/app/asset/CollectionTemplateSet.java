/*
 * Requests generated metadata templates for a collection through
 * asset.collection.member.template.metadata.generate. The templates element of the reply is
 * wrapped in a CollectionMetadataList. The one-argument constructor sends only the id, while
 * passing true adds for=collection to the request.
 */
package app.asset;

public class CollectionTemplateSet extends RemoteObject {
    private AssetIdentity collection;

    private boolean forCollection;

    public CollectionTemplateSet(final AssetIdentity collection) {
        this(collection, false);
    }

    public CollectionTemplateSet(final AssetIdentity collection,
            final boolean collectOnly) {
        this.collection = collection;
        forCollection = collectOnly;
    }

    protected CollectionMetadataList createTemplates(final Response o) {
        return new CollectionMetadataList(
                o.element("templates"));
    }

    public String typeName() {
        return "CollectionMetadataTemplateSet";
    }

    protected String serviceName() {
        return "asset.collection.member.template.metadata.generate";
    }

    public String identifier() {
        return collection.identifier();
    }

    protected void addServiceArgs(final ServerRequest r) {
        r.add("id", collection.getId());
        // Sent only when the flag is set; otherwise the service receives just the collection id.
        if (forCollection) r.add("for", "collection");
    }

    protected Object instantiate(final Response r) {
        return createTemplates(r);
    }
}
