/*
 * Describes a document namespace read from a Response. Its administer permission comes from the
 * reply's can-administer flag. It can hand out its document set and reload itself through a
 * NamespaceRef.
 */
package app.asset;

public class MetadataNamespace implements Labelled, PermissionHolder {
    private String name;

    private String description;

    private Permission permission;

    public MetadataNamespace(final Response r) {
        name = r.value("@name");
        description = r.value("description");
        permission = new ObjectPermission("document.namespace", name, AccessLevel.ADMINISTER,
                r.booleanValue("can-administer"));
    }

    public String getName() {
        return name;
    }

    public String label() {
        return "document.namespace " + getName();
    }

    public MetadataDocumentSet getDocumentSet() {
        return new MetadataDocumentSet(new NamespaceRef(this));
    }

    /**
     * Only a level that includes ADMINISTER gets the stored permission; a null or lower level gets
     * null.
     */
    public Permission permission(final AccessLevel member) {
        if (member == null) return null;
        if (member.includes(AccessLevel.ADMINISTER))
            return permission;
        else
            return null;
    }

    /**
     * Resolves a new NamespaceRef named after this namespace and reports the outcome to the
     * listener through the adapter.
     */
    public void load(final LoadListener listener) {
        new NamespaceRef(this).resolve(new LoadListenerAdapter(
                listener));
    }
}
