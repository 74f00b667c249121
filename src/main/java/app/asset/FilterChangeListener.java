/*
 * On each filter change, enables the Clear button only while the filter has a selection, then has
 * the panel rebuild its queries and notify listeners.
 */
package app.asset;

import arc.mf.widgets.search.SearchFilter;

class FilterChangeListener implements PanelListener {
	
	final SearchPanel panel;
	
	FilterChangeListener(SearchPanel panel) {
		this.panel = panel;
	}

	public void onFilterChanged(SearchFilter filter) {
		panel.clearButton.disableProperty().set(!filter.hasSelection());
		panel.notifyChanged();
	}

	@Override
	public void onEvent(Object event) {
		onFilterChanged((SearchFilter) event);		
	}
	
}
