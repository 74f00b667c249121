/*
 * Filter for the entity selection dialog that keeps only root asset types; every object passed in
 * must be an AssetType.
 */
package app.asset;

class EntityFilter extends Filter {

	final EntitySelectionDialog dialog;
	
	EntityFilter(EntitySelectionDialog dialog) {
		this.dialog = dialog;
	}
	
	public boolean matches(AssetType type) {
		return type.isRoot();
	}

	@Override
	public boolean accept(Object o) {
		return matches((AssetType) o);
	}
}
