package app.asset;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;

/**
 * The actions offered on a target, in the order added: show puts them in the menu, one item each,
 * and the future completes once it has.
 */
public class ActionMenu {

	final Object target;
	final List<MenuAction> actions = new ArrayList<>();
	final ContextMenu menu = new ContextMenu();
	private final SearchResultFuture future = new SearchResultFuture();

	public ActionMenu(Object target) {
		this.target = target;
	}

	public void add(MenuAction action) {
		actions.add(action);
	}

	public void show() {
		FxThread.runLater(() -> {
			for (MenuAction action : actions) {
				MenuItem item = new MenuItem(label(action));
				item.setOnAction(e -> action.execute());
				menu.getItems().add(item);
			}
			future.complete(null);
		});
	}

	public SearchResultFuture getFuture() {
		return future;
	}

	private static String label(MenuAction action) {
		if (action instanceof AssetAction2) {
			return ((AssetAction2) action).getLabel();
		}
		if (action instanceof ListActionDialog) {
			return ((ListActionDialog) action).getDescription();
		}
		return action.toString();
	}
}
