/*
 * Lists the document types in one namespace via asset.doc.type.list. It sends the namespace name
 * and turns the reply into a DocumentTypeList of MetadataDocumentRef entries, and it is identified
 * by that namespace name.
 */
package app.asset;

public class MetadataDocumentSet extends RemoteObject {
    private NamespaceRef namespace;

    public MetadataDocumentSet(final NamespaceRef namespace) {
        this.namespace = namespace;
    }

    public NamespaceRef getNamespace() {
        return namespace;
    }

    protected void addServiceArgs(final ServerRequest r) {
        r.add("namespace", getNamespace().getNamespace());
    }

    protected DocumentTypeList parseDocuments(final Response r) {
        return new DocumentTypeList(r);
    }

    protected String serviceName() {
        return "asset.doc.type.list";
    }

    public String identifier() {
        return getNamespace().getNamespace();
    }

    public String typeName() {
        return "MetadataDocumentSet";
    }

    protected Object instantiate(final Response r) {
        return parseDocuments(r);
    }
}
