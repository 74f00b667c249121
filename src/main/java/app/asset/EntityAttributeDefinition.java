/*
 * Copies an attribute definition under its own name and records which AssetType entity it belongs
 * to.
 */
package app.asset;

public class EntityAttributeDefinition extends AttributeDefinition {
    private AssetType entity;

    public EntityAttributeDefinition(final AssetType entity,
            final AttributeDefinition definition) {
        super(definition.name(), definition);
        this.entity = entity;
    }
}
