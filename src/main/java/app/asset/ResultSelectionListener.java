/*
 * When a result item's selector reports a selection, stores the selected item as the value of that
 * item's search condition.
 */
package app.asset;

class ResultSelectionListener implements PanelListener {

	final SearchCondition condition;
	final SearchPanel panel;

	ResultSelectionListener(SearchPanel panel, SearchCondition condition) {
		this.panel = panel;
		this.condition = condition;
	}

	public void onSelect(SelectionEvent event) {
		condition.setValue(event.getItem());
		
	}
	@Override
	public void onEvent(Object event) {
		onSelect((SelectionEvent)event);
	}
	
}
