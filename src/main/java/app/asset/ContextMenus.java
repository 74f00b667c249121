/*
 * Builds JavaFX context menus from MenuModel entries and lets only one right-click menu load at a
 * time. openMenu consumes the event and returns a ContextMenuTask to receive the model, or a
 * listener that ignores it when a menu is already loading. The static menuOpen flag is set here
 * and cleared by the task when the model arrives or cancel is pressed.
 */
package app.asset;

import java.util.List;

import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.stage.Window;

public class ContextMenus {

	static boolean menuOpen;

	public static final ValueCallback EMPTY_LISTENER = new NoOpMenuListener();

	public static ContextMenu buildMenu(final MenuModel model) {
		final ContextMenu menu = new ContextMenu();
		fillMenu(menu,model);
		return menu;
	}

	public static void fillMenu(final ContextMenu menu, MenuModel model) {
		// An invisible model adds nothing, leaving the menu as it was.
		if (!model.isVisible())
			return;
		final ObservableList items = menu.getItems();
		MenuItem m;
		final List entries = model.getEntries();
		// Entries identical to the shared separator become separators; the rest show their own
		// node or, lacking one, their text in 12-point centred type.
		for (MenuEntry entry : (List<MenuEntry>)entries) {
			if (isSeparator(entry)) {
				items.add(new SeparatorMenuItem());
				continue;
			}
			m = new MenuItem();
			Node n = entry.getNode();
			if (n == null) {
				final Text text = new Text(entry.getText());
				text.setFont(Font.font(12));
				text.setTextAlignment(TextAlignment.CENTER);
				n = text;
			}
			m.setGraphic(n);
			if (entry instanceof ActionEntry) {
				m.setDisable(((ActionEntry)entry).isDisabled());
			}
			items.add(m);
			if (entry instanceof ActionEntry) {
				final MenuAction action = ((ActionEntry)entry).getAction();
				if (action != null) {
					EventHandler handler = new MenuActionHandler(model,action);
					m.setOnAction(handler);
				}
			}
		}
	}

	private static boolean isSeparator(MenuEntry entry) {
		if (entry == MenuEntries.SEPARATOR)
			return true;
		return false;
	}

	public static synchronized ValueCallback openMenu(final Window window, final ContextMenuEvent ev) {
		// An already consumed event returns the no-op listener without touching the flag.
		if (ev.isConsumed())
			return EMPTY_LISTENER;
		ev.consume();
		if (menuOpen)
			return EMPTY_LISTENER;
		menuOpen = true;
		ContextMenuTask listener = new ContextMenuTask(
				ev,window);
		return listener;
	}

}
