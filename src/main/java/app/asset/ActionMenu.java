package app.asset;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.ContextMenu;
import javafx.scene.image.Image;

/**
 * The actions offered on a target, in the order added, as a menu model: build completes the
 * future, which hands on the menu; show first puts the entries in its own context menu.
 */
public class ActionMenu implements MenuModel {

	final Object target;
	final List<MenuAction> actions = new ArrayList<>();
	final List<MenuEntry> entries = new ArrayList<>();
	final ContextMenu menu = new ContextMenu();
	private final SearchResultFuture future = new SearchResultFuture();

	public ActionMenu(Object target) {
		this.target = target;
	}

	public void add(MenuAction action) {
		add(null, action);
	}

	public void add(Image image, MenuAction action) {
		actions.add(action);
		entries.add(new ActionEntry(image, action));
	}

	public void add(MenuEntry entry) {
		entries.add(entry);
	}

	public void show() {
		FxThread.runLater(() -> {
			ContextMenus.fillMenu(menu, this);
			future.complete(null);
		});
	}

	public void build() {
		future.complete(null);
	}

	public SearchResultFuture getFuture() {
		return future;
	}

	@Override
	public boolean isVisible() {
		return !entries.isEmpty();
	}

	@Override
	public List getEntries() {
		return entries;
	}

	@Override
	public String getLabel() {
		return String.valueOf(target);
	}
}
