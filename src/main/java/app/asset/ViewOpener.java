package app.asset;

/**
 * Opens a value where the program shows it: in the navigation given, else in the one set (the
 * tree).
 */
public class ViewOpener {

	private static Navigation navigation;

	public static void setNavigation(Navigation n) {
		navigation = n;
	}

	public static void open(Object value, Navigation n, boolean readOnly) {
		Navigation to = n != null ? n : navigation;
		if (to != null) {
			FxThread.runLater(() -> to.open(value));
		}
	}
}
