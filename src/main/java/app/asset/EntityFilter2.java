/*
 * A filter that keeps only root entity types. EntitySelectDialog uses it to narrow a model's
 * entities down to the choices it offers.
 */
package app.asset;

class EntityFilter2 extends Filter {

	final EntitySelectDialog dialog;
	
	EntityFilter2(EntitySelectDialog dialog) {
		this.dialog = dialog;
	}
	
	public boolean accepts(AssetType entity) {
		return entity.isRoot();
	}
	
	@Override
	public boolean accept(Object o) {
		return accepts((AssetType)o);
	}
}
