/*
 * Identifies a metadata document type by namespace and name and resolves it through
 * asset.doc.type.describe into a MetadataDocument. The request carries the type spec with a
 * must-exist attribute and any language filters. The reply's type element becomes the document. As
 * a condition source, the ref can be checked for existence and rendered as an xpath condition.
 */
package app.asset;

import arc.mf.model.asset.document.MetadataDocument;

import java.util.Iterator;
import java.util.List;

public class MetadataDocumentRef extends RemoteObject implements ConditionSource {
    private String namespace;

    private String name;

    private boolean mustExist;

    private Response typeNode;

    private List languages;

    private boolean pending = false;

    private DocumentConstraint constraint = null;

    public MetadataDocumentRef(final String spec) {
        namespace = MetadataDocument.namespaceOf(spec);
        name = MetadataDocument.nameOf(spec);
        // New references default to must-exist true; call setMustExist before the request is built
        // to change it.
        mustExist = true;
    }

    public MetadataDocumentRef(final MetadataDocument doc) {
        super(doc);

        namespace = doc.namespace().getNamespace();
        name = doc.name();
        mustExist = true;
    }

    public void setMustExist(final boolean mustExist) {
        this.mustExist = mustExist;
    }

    public String getQualifiedName() {
        // A null namespace yields just the name, for example "doc"; otherwise the result is
        // "ns:doc".
        if (namespace == null) return name;
        return namespace + ":" + name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public String getTypeSpec() {
        if (getNamespace() == null) return getName();
        return getNamespace() + ":" + getName();
    }

    protected void addServiceArgs(final ServerRequest r) {
        // The type argument carries must-exist as an attribute, for example must-exist=true with
        // the value ns:doc.
        r.add("type", new String[] { "must-exist",
                Boolean.toString(mustExist) }, getTypeSpec());

        // Languages are sent only when a list is set, and each entry becomes a separate language
        // argument.
        if (languages != null) {
            final Iterator e = languages.iterator();
            while (e.hasNext()) {
                final String lang = (String) e.next();
                r.add("language", lang);
            }
        }
    }

    protected MetadataDocument parseDocument(final Response r) {
        final Response doc = r.element("type");
        // A reply without a type element still yields a document, built from just the namespace
        // and name.
        if (doc == null)
            return new MetadataDocument(new NamespaceRef(this.getNamespace()),
                    this.getName());

        MetadataDocument mdoc = new MetadataDocument(doc);
        if (typeNode != null) mdoc.setDefinition(typeNode);
        return mdoc;
    }

    protected String serviceName() {
        return "asset.doc.type.describe";
    }

    public String identifier() {
        return getTypeSpec();
    }

    public String typeName() {
        return "Metadata Document";
    }

    // Boolean constraint related functions

    public void accept(final BooleanResponder br) {
        new DocumentTypeExistsCheck(this).evaluate(br);
    }

    public String condition(final boolean polarity) {
        // Gives the same text for either polarity, for example "xpath(ns:doc) has value".
        return "xpath(" + getTypeSpec() + ") has value";
    }

    protected Object instantiate(final Response r) {
        return parseDocument(r);
    }
}
