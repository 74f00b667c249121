/*
 * Receives a menu model from a future and rebuilds the owner's menu from it; a null model leaves
 * any earlier menu in place.
 */
package app.asset;

class ContextMenuButtonListener implements ValueCallback {

	final ContextMenuButton owner;

	ContextMenuButtonListener(ContextMenuButton owner) {
		this.owner = owner;
	}

	public void updateMenu(MenuModel model) {
		if (model != null) {
			owner.menu = ContextMenus.buildMenu(model);
		}
	}

	@Override
	public void onValue(Object o) {
		updateMenu((MenuModel)o);
	}

}
