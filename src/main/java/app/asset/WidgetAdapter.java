package app.asset;

/**
 * Prepares content for a pane of its own.
 */
public class WidgetAdapter {

	/**
	 * A copy of the content, since one node shows in one place only and content such as the
	 * shared icons is used by many panes.
	 */
	public static Scalable adapt(Scalable content) {
		return content.copy();
	}
}
