package app.asset;

import java.util.Stack;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TreeItem;

/**
 * Hands the search panel the namespaces from the root to the one selected in the tree.
 */
class NamespaceStackListener implements ChangeListener<TreeItem<Object>> {

	final SearchPanel panel;

	NamespaceStackListener(SearchPanel panel) {
		this.panel = panel;
	}

	@Override
	public void changed(ObservableValue<? extends TreeItem<Object>> o, TreeItem<Object> was, TreeItem<Object> item) {
		Stack stack = new Stack();
		for (TreeItem i = item; i != null; i = i.getParent()) {
			if (i.getValue() instanceof BrowserNode) {
				stack.add(0, ((BrowserNode) i.getValue()).namespace);
			}
		}
		panel.setFilterStack(stack);
	}
}
