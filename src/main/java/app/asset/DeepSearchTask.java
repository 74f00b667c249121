/*
 * Copies the deep search check box's state into the panel; an unchanged value triggers no
 * notification.
 */
package app.asset;

class DeepSearchTask implements Action {

	final DeepSearchHandler handler;

	DeepSearchTask(DeepSearchHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.panel.setDeepSearch(handler.panel.deepSearchBox.isSelected());
	}

}
