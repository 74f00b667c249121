package app.asset;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.image.Image;

/**
 * The actions offered on a target, in the order added: build completes the future, which hands
 * on the menu as its model.
 */
public class ActionMenu implements MenuModel {

	final Object target;
	final List<MenuEntry> entries = new ArrayList<>();
	private final SearchResultFuture future = new SearchResultFuture();

	public ActionMenu(Object target) {
		this.target = target;
	}

	public void add(MenuAction action) {
		add(null, action);
	}

	public void add(Image image, MenuAction action) {
		entries.add(new ActionEntry(image, action));
	}

	public void add(MenuEntry entry) {
		entries.add(entry);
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
