package arc.mf.widgets.search;

import app.asset.PanelListener;

import arc.mf.model.asset.query.AssetQueryClause;

import java.util.ArrayList;
import java.util.List;

/**
 * The selectors of one search: its query joins their clauses with "and". A change of any selector
 * tells the listeners, with the filter as the event.
 */
public class SearchFilter {

	private final List<PanelListener> listeners = new ArrayList<>();
	private final List<SearchSelector> selectors = new ArrayList<>();
	private String baseQuery;

	public void addListener(PanelListener l) {
		listeners.add(l);
	}

	public void addSelector(SearchSelector selector) {
		selectors.add(selector);
		selector.addListener(event -> {
			for (PanelListener l : new ArrayList<>(listeners)) {
				l.onEvent(this);
			}
		});
	}

	public boolean hasSelection() {
		for (SearchSelector s : selectors) {
			if (s.hasSelection()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Drops the selectors: the search's items are built anew.
	 */
	public void reset() {
		selectors.clear();
	}

	/**
	 * The selectors' clauses joined with "and", or null when none is chosen.
	 */
	public String getQuery() {
		String query = null;
		for (SearchSelector s : selectors) {
			query = AssetQueryClause.combine(query, s.getQuery());
		}
		return query;
	}

	/**
	 * The query of the other fields and searches that this one narrows.
	 */
	public void setBaseQuery(String query) {
		baseQuery = query;
	}
}
