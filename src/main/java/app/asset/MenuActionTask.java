/*
 * Action that runs the handler's MenuAction through its execute method.
 */
package app.asset;

class MenuActionTask implements Action {

	final MenuActionHandler parent;

	MenuActionTask(MenuActionHandler parent) {
		super();
		this.parent = parent;
	}

	public void run() {
		this.parent.action.execute();
	}

}
