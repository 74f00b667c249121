/*
 * Tree event listener that ignores every event it receives.
 */
package app.asset;

class EmptyTreeListener implements TreeEventListener {

	final TreeWidget tree;

	EmptyTreeListener(TreeWidget tree) {
		this.tree = tree;
	}

	public void onEvent(TreeEvent event) {
		return;
	}

}
