/*
 * Rebuilds the panel's result items from a loaded search configuration, one item per condition,
 * and then updates the Clear button.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SearchResultsLoadHandler extends TaskCallback {

	final SearchPanel panel;

	SearchResultsLoadHandler(SearchPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onResult(Object result) {
		onResultsLoaded((SearchConfiguration)result);
	}
	
	public void onResultsLoaded(SearchConfiguration config) {
		List list = config.getSearches();
		panel.resultsBox.getChildren().clear();
		if (ListUtils.isNotEmpty(list)) {
			// A new collection and a new items box are made before any item is added, since
			// addResult appends to both.
			panel.resultItems = new ArrayList<>(list.size());
			panel.initItemsBox();
			for (Iterator i = list.iterator(); i.hasNext();) {
				SearchCondition condition = (SearchCondition) i.next();
				panel.addResult(condition);
			}
			panel.refreshResults();
		} else {
			// Null result items make clearSearch do nothing.
			panel.resultItems = null;
		}
		panel.updateClearButton();

	}
}
