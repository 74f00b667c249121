/*
 * Converts each AssetType into a choice entry for the entity field, labelled with the entity's
 * singular label and carrying the entity itself as value plus its description.
 */
package app.asset;

class EntityChoiceMapper implements Mapper {
    final EntitySelectionPanel panel;

    EntityChoiceMapper(EntitySelectionPanel panel) {
        this.panel = panel;
    }

    public LicenceEntry toChoice(AssetType entity) {
        return new LicenceEntry(entity.getSingularLabel(), entity, entity.getDescription());
    }

    @Override
    public Object apply(Object value) {
        return this.toChoice((AssetType) value);
    }
}
