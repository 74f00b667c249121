/*
 * Maps each AssetType to a choice entry: its singular label as the text, the type itself as the
 * value, and its description as the help text.
 */
package app.asset;

class EntityToItemMapper implements Mapper {

	final EntitySelectDialog dialog;
	
	EntityToItemMapper(EntitySelectDialog dialog) {
		this.dialog = dialog;
	}
	
	public LicenceEntry toEntry(AssetType entity) {
		return new LicenceEntry(entity.getSingularLabel(), entity, entity.getDescription());
	}
	
	@Override
	public Object apply(Object o) {
		return toEntry((AssetType)o);
	}
}
