/*
 * Reads the accumulate check box when it runs and passes the state to the panel, which notifies
 * listeners only if the value changed.
 */
package app.asset;

class CumulativeSearchTask implements Action {

	final CumulativeSearchHandler handler;

	CumulativeSearchTask(CumulativeSearchHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.panel.setAccumulate(handler.panel.accumulateBox.isSelected());
	}

}
