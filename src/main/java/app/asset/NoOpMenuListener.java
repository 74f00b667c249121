/*
 * Value callback that accepts a menu model and ignores it.
 */
package app.asset;

class NoOpMenuListener implements ValueCallback {

	NoOpMenuListener() {}

	public void onMenuData(MenuModel model) {
		return;
	}

	@Override
	public void onValue(Object o) {
		onMenuData((MenuModel)o);
	}

}
