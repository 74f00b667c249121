/*
 * Compares tree items by name, ignoring case, and negates the result for a descending order. A
 * DataNode value gives its name; any other value gives its string form, and a null value gives
 * "null".
 */
package app.asset;

import java.util.Comparator;

import javafx.scene.control.TreeItem;

/**
 * Orders tree items by name, ignoring case, in the given order.
 */
class ItemComparator implements Comparator<TreeItem> {

	final SortOrder order;

	ItemComparator(SortOrder order) {
		this.order = order;
	}

	@Override
	public int compare(TreeItem a, TreeItem b) {
		int c = name(a).compareToIgnoreCase(name(b));
		return order.isDescending() ? -c : c;
	}

	private static String name(TreeItem item) {
		Object v = item.getValue();
		return v instanceof DataNode ? ((DataNode) v).getName() : String.valueOf(v);
	}
}
