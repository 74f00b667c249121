package app.asset;

import arc.gui.form.FormItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Items of a form drawn together, in one or more columns.
 */
public class FormGroup {

	/**
	 * How a group is drawn.
	 */
	public static class Settings {
		final int columns;

		public Settings(int columns) {
			this.columns = columns;
		}
	}

	private final List<FormItem> items = new CopyOnWriteArrayList<>();
	private final List<GroupListener> listeners = new ArrayList<>();
	private Settings settings = new Settings(1);

	public List items() {
		return items;
	}

	public int itemCount() {
		return items.size();
	}

	public int columns() {
		return settings.columns;
	}

	public Settings settings() {
		return settings;
	}

	public void setSettings(Settings settings) {
		this.settings = settings;
	}

	public void add(FormItem item) {
		items.add(item);
		fireChanged();
	}

	public void remove(FormItem item) {
		items.remove(item);
		fireChanged();
	}

	public void addListener(GroupListener l) {
		listeners.add(l);
	}

	private void fireChanged() {
		for (GroupListener l : listeners) {
			l.onGroupChanged(this);
		}
	}
}
