/*
 * Both callbacks, a single field change and a general change, make the panel rebuild its queries
 * and notify listeners.
 */
package app.asset;

class FormChangeListener2 implements SearchFieldListener {

	final SearchPanel panel;

	FormChangeListener2(SearchPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onFieldChanged(TextSearchField field) {
		panel.notifyChanged();
	}

	@Override
	public void onChanged() {
		panel.notifyChanged();
	}
	
}
