/*
 * Refreshes every result item with the panel's clearing flag set, so notifyChanged returns early
 * during the loop. It then clears the flag and notifies listeners once.
 */
package app.asset;

import java.util.Iterator;

class ClearSearchTask implements Action {

	final SearchPanel panel;

	ClearSearchTask(SearchPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.clearing = true;
		for (Iterator i = panel.resultItems.iterator(); i.hasNext();) {
			ResultItem item = (ResultItem) i.next();
			item.refresh();
		}
		panel.clearing = false;
		panel.notifyChanged();

	}

}
