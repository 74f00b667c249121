/*
 * Copies an element definition under its own name and records which AssetType entity it belongs
 * to.
 */
package app.asset;

public class EntityElementDefinition extends ElementDefinition {
    private AssetType entity;

    public EntityElementDefinition(final AssetType entity,
            final ElementDefinition definition) {
        super(definition.name(), definition);
        this.entity = entity;
    }
}
