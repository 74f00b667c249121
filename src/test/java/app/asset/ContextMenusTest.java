package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javafx.scene.Scene;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.MenuItem;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.Test;

/**
 * Context menus: a menu slower than a second shows "loading menu" with cancel first.
 */
class ContextMenusTest {

	/**
	 * The context menus that show now.
	 */
	static List<ContextMenu> menus() throws Exception {
		return FxStarter.onFx(() -> {
			List<ContextMenu> shown = new ArrayList<>();
			for (Window w : Window.getWindows()) {
				if (w instanceof ContextMenu && w.isShowing()) {
					shown.add((ContextMenu) w);
				}
			}
			return shown;
		});
	}

	/**
	 * The text of a menu item: its own, or that of its graphic.
	 */
	static String text(MenuItem item) {
		if (item.getText() != null) {
			return item.getText();
		}
		return item.getGraphic() instanceof Text ? ((Text) item.getGraphic()).getText() : String.valueOf(item.getGraphic());
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		ServiceCallsTest.await(condition);
	}

	static boolean check(Checked c) {
		try {
			return c.get();
		} catch (Exception e) {
			return false;
		}
	}

	interface Checked {
		boolean get() throws Exception;
	}

	@Test
	void slowMenuShowsLoadingThenCancelDropsIt() throws Exception {
		Stage stage = FxStarter.onFx(() -> {
			Stage s = new Stage();
			s.setScene(new Scene(new Pane(), 200, 200));
			s.show();
			return s;
		});
		ValueCallback[] listener = new ValueCallback[1];
		FxStarter.onFx(() -> {
			Pane target = (Pane) stage.getScene().getRoot();
			ContextMenuEvent ev = new ContextMenuEvent(ContextMenuEvent.CONTEXT_MENU_REQUESTED, 10, 10, 100, 100, false, null);
			listener[0] = ContextMenus.openMenu(stage, ev.copyFor(target, target));
			// A second request while one is pending gets a listener that ignores its model.
			assertSame(ContextMenus.EMPTY_LISTENER, ContextMenus.openMenu(stage, ev.copyFor(target, target)));
			return null;
		});
		assertTrue(menus().isEmpty());
		await(() -> check(() -> menus().size() == 1));
		ContextMenu loading = menus().get(0);
		assertTrue(loading.getItems().get(0) instanceof CustomMenuItem);
		MenuItem cancel = loading.getItems().get(2);
		assertEquals("cancel", cancel.getText());
		FxStarter.onFx(() -> {
			cancel.fire();
			return null;
		});
		assertTrue(menus().isEmpty());
		// The model that arrives after the cancel is dropped.
		ActionMenu model = new ActionMenu("target");
		model.add(new NamedAction("Nothing", null, true));
		FxStarter.onFx(() -> {
			listener[0].onValue(model);
			return null;
		});
		assertTrue(menus().isEmpty());
		FxStarter.onFx(() -> {
			stage.close();
			return null;
		});
	}
}
