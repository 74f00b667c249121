/*
 * Keeps only root entities, so EntitySelectionPanel offers just those as entity choices.
 */
package app.asset;

class SelectableEntityFilter extends Filter {
    final EntitySelectionPanel panel;

    SelectableEntityFilter(EntitySelectionPanel panel) {
        this.panel = panel;
    }

    public boolean isSelectable(AssetType entity) {
        return entity.isRoot();
    }

    @Override
    public boolean accept(Object value) {
        return this.isSelectable((AssetType) value);
    }
}
