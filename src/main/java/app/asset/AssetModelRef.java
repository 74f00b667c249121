/*
 * References an asset model by name and resolves it through asset.model.describe into an
 * AssetModel. It can wrap an already loaded AssetModel or just a name, and a name-only ref leaves
 * the description null. Equality and hashing use only the name, so two refs to the same model are
 * equal whatever their description.
 */
package app.asset;

import arc.mf.model.asset.model.AssetModel;

import java.util.Objects;

public class AssetModelRef extends RemoteObject {
    private String name;

    private String description;

    public AssetModelRef(final AssetModel model) {
        super(model);
        name = model.getName();
        description = model.getDescription();
    }

    public AssetModelRef(final String name) {
        this.name = name;
        description = null;
    }

    public String getName() {
        return name;
    }

    protected void addServiceArgs(final ServerRequest r) {
        r.add("name", name);
        r.add("format", "template");
    }

    protected String serviceName() {
        return "asset.model.describe";
    }

    /**
     * Returns null when there is no reply or the reply lacks a model element.
     */
    protected AssetModel parseModel(final Response r) {
        if (r == null) return null;
        final Response model = r.element("model");
        if (model == null) return null;
        return new AssetModel(model);
    }

    public String typeName() {
        return "Asset Model";
    }

    public String identifier() {
        return getName();
    }

    public String toString() {
        return getName();
    }

    public int hashCode() {
        return Objects.hash(name);
    }

    /**
     * Consistent with hashCode because both rely on name alone; a null name equals only another
     * null name.
     */
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof AssetModelRef)) return false;
        final AssetModelRef other = (AssetModelRef) o;
        return Objects.equals(name, other.name);
    }

    protected Object instantiate(final Response r) {
        return parseModel(r);
    }
}
