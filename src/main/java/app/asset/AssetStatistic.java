/*
 * Reads one asset's content name, size and state from a server reply once, at construction, and
 * keeps them unchanged for callers.
 */
package app.asset;

import arc.mf.model.asset.ContentState;

/**
 * The content of one asset: its name, size and state.
 */
public class AssetStatistic {

	private final String name;
	private final long size;
	private final ContentState state;

	AssetStatistic(Response asset) {
		name = asset.value("name");
		// A reply with no size gives 0.
		size = asset.getLong("size", 0);
		state = ContentState.status(asset.value("state"), asset.value("state/@to"));
	}

	public String getName() {
		return name;
	}

	public long getSize() {
		return size;
	}

	public ContentState getState() {
		return state;
	}
}
