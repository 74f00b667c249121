package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import java.util.List;

/**
 * Receives a loaded page of items.
 */
public interface DataLoadListener {

	void onDataLoaded(long requestId, long from, long total, List page, DataLoadAction action);
}
