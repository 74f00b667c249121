/*
 * Background action that makes the panel rebuild its queries and notify its listeners.
 */
package app.asset;

class RefreshTask implements Action {

	final SearchPanel panel;

	RefreshTask(SearchPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.notifyChanged();
	}
}
