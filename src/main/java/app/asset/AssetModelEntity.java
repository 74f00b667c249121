/*
 * Names one entity inside an asset model and fetches its definition as an AssetType through the
 * asset.model.describe service. It can be built from a model plus a name, or from one qualified
 * "model:entity" string. Either way it stores the bare entity name and rebuilds the qualified form
 * for each request.
 */
package app.asset;

public class AssetModelEntity extends RemoteObject {
    private AssetModelRef model;

    private String entityName;

    public AssetModelEntity(final AssetModelRef model, final String name) {
        this.model = model;
        entityName = name;

        // Strips a redundant model prefix: with model "m", the name "m:e" is stored as "e", while
        // a name without that prefix is kept whole.
        if (entityName.startsWith(this.model.getName() + ":"))
            entityName = entityName.substring(entityName.indexOf(':') + 1);
    }

    public AssetModelEntity(final String qname) {
        final int pos = qname.indexOf(':');
        // Without a colon the same string is both the model name and the entity name, so "x" gives
        // model x and entity x. Otherwise the string is split at the first colon.
        if (pos == -1) {
            model = new AssetModelRef(qname);
            entityName = qname;
        } else {
            model = new AssetModelRef(qname.substring(0, pos));
            entityName = qname.substring(pos + 1);
        }
    }

    public AssetModelRef getModel() {
        return model;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getQualifiedName() {
        return getModel().getName() + ":" + getEntityName();
    }

    protected void addServiceArgs(final ServerRequest r) {
        r.add("name", getQualifiedName());
        r.add("format", "template");
    }

    protected String serviceName() {
        return "asset.model.describe";
    }

    protected AssetType parseEntity(final Response r) {
        return new AssetType(model, r.element("entity"));
    }

    public String typeName() {
        return "Asset Model Entity";
    }

    public String identifier() {
        return getEntityName();
    }

    protected Object instantiate(final Response r) {
        return parseEntity(r);
    }

    public String toString() {
        return getEntityName();
    }
}
