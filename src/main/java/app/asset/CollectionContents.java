package app.asset;

import java.util.List;

/**
 * The ids of the assets that a collection holds.
 */
public class CollectionContents {

	private final List<Long> ids;

	public CollectionContents(List<Long> ids) {
		this.ids = ids;
	}

	public List<Long> getIds() {
		return ids;
	}

	public boolean contains(AssetIdentity asset) {
		return ids.contains(asset.getId());
	}
}
