package app.asset;

import arc.gui.form.FormItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Items of a form drawn together, in one or more columns.
 */
public class FormGroup extends FormItem {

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

	public FormGroup() {
		super(null, null);
	}

	/**
	 * A group shown as one item of a form, under its descriptor's name.
	 */
	public FormGroup(FieldDescriptor descriptor) {
		super(null, descriptor);
	}

	public String getName() {
		return label();
	}

	public void addField(String name, FieldType type, String description, String summary, int minOccurs, int maxOccurs) {
		add(new FormField(null, new FieldDescriptor(name, type, description, summary, minOccurs, maxOccurs)));
	}

	/**
	 * The group's item of that name, or null.
	 */
	public FormItem getItem(String name) {
		for (FormItem item : items) {
			if (name.equals(item.label())) {
				return item;
			}
		}
		return null;
	}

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
