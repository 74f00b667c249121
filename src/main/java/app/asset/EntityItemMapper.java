/*
 * Turns each asset type into a selectable entry labelled with the type's singular label, carrying
 * the type itself and its description.
 */
package app.asset;

class EntityItemMapper implements Mapper {

	final EntitySelectionDialog dialog;
	
	EntityItemMapper(EntitySelectionDialog dialog) {
		this.dialog = dialog;
	}
	
	public LicenceEntry toItem(AssetType type) {

		return new LicenceEntry(type.getSingularLabel(), type, 
				type.getDescription());
	}

	@Override
	public Object apply(Object o) {
		return toItem((AssetType) o);
	}
}
