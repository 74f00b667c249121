/*
 * Maps a selected item to its asset identity: tree items give the identity held in their data, and
 * anything else is cast directly.
 */
package app.asset;

class CollectionObjectResolver implements Mapper {

	@Override
	public AssetIdentity apply(Object o) {
		if(o instanceof LazyTreeItem) {
			LazyTreeItem ti = (LazyTreeItem) o;
			AssetTreeData td = (AssetTreeData)ti.getData();
			return td.getIdentity();
		}
		
		return (AssetIdentity)o;
	}
}
