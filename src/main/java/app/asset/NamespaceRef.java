/*
 * References a document namespace by name and resolves it through asset.doc.namespace.describe
 * into a MetadataNamespace. The string ":" or a null name denotes the default namespace, and the
 * no-argument constructor uses ":". As a condition source it checks that the namespace exists and
 * renders a wildcard xpath condition.
 */
package app.asset;

public class NamespaceRef extends RemoteObject implements ConditionSource {
    private String namespace;

    public NamespaceRef() {
        this(":");
    }

    public NamespaceRef(final String namespace) {
        this.namespace = namespace;
    }

    public NamespaceRef(final MetadataNamespace ns) {
        super(ns);

        namespace = ns.getName();
    }

    public String getNamespace() {
        return namespace;
    }

    public boolean isDefault() {
        if (namespace == null) return true;
        return namespace.equals(":");
    }

    protected void addServiceArgs(final ServerRequest r) {
        r.add("namespace", getNamespace());
    }

    protected MetadataNamespace parseNamespace(final Response r) {
        return new MetadataNamespace(r.element("namespace"));
    }

    protected String serviceName() {
        return "asset.doc.namespace.describe";
    }

    public String identifier() {
        String ns = getNamespace();
        // A null name is reported as ":" so that it matches the default form.
        if (ns == null) return ":";
        return ns;
    }

    public String typeName() {
        return "Metadata Namespace";
    }

    // Boolean constraint related functions

    public void accept(final BooleanResponder br) {
        new NamespaceExistsCheck(this).evaluate(br);
    }

    public String condition(final boolean polarity) {
        // The default namespace gives "xpath(:*) has value"; namespace "ns" gives "xpath(ns:*) has
        // value".
        if (isDefault()) return "xpath(:*) has value";
        return "xpath(" + getNamespace() + ":*) has value";
    }

    protected Object instantiate(final Response r) {
        return parseNamespace(r);
    }
}
