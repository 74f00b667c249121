/*
 * Tests the asset client's context menus: the menu of a share row, how a namespace's menu gets its
 * services and collections, and the loading menu a slow request shows. The helpers read JavaFX
 * windows through FxStarter.onFx. shown() scans the open windows for showing ContextMenu
 * instances, and menus(), shownMenu() and item() build on it. shownMenu() waits until exactly one
 * menu shows whose first item is not a CustomMenuItem, so the loading menu is not taken for the
 * real one. Tests that leave a menu open hide it afterwards.
 */
package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javafx.event.Event;
import javafx.scene.Node;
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

import stub.AssetServer;

/**
 * Context menus: a menu slower than a second shows "loading menu" with cancel first.
 */
class ContextMenusTest {

	/**
	 * The context menus that show now.
	 */
	static List<ContextMenu> menus() throws Exception {
		// Runs shown() through FxStarter.onFx so the window list is read on the JavaFX thread.
		return FxStarter.onFx(ContextMenusTest::shown);
	}

	static List<ContextMenu> shown() {
		List<ContextMenu> shown = new ArrayList<>();
		for (Window w : Window.getWindows()) {
			// Only ContextMenu windows count, so the test stages opened around them are left out.
			if (w instanceof ContextMenu && w.isShowing()) {
				shown.add((ContextMenu) w);
			}
		}
		return shown;
	}

	/**
	 * The text of a menu item: its own, or that of its graphic.
	 */
	static String text(MenuItem item) {
		// An item's own text wins; a null text means the item carries its label in its graphic.
		if (item.getText() != null) {
			return item.getText();
		}
		if (item.getGraphic() instanceof javafx.scene.layout.HBox) {
			// An HBox graphic must hold a Text as its second child; a graphic laid out otherwise
			// fails here with a cast or index exception.
			return ((Text) ((javafx.scene.layout.HBox) item.getGraphic()).getChildren().get(1)).getText();
		}
		// Any other graphic falls back to its string form, so a null graphic gives "null".
		return item.getGraphic() instanceof Text ? ((Text) item.getGraphic()).getText() : String.valueOf(item.getGraphic());
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		ServiceCallsTest.await(condition);
	}

	/**
	 * Any exception counts as false, so a polled condition is just not met yet, for instance while
	 * no menu shows and get(0) would throw.
	 */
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

	/**
	 * The texts of the one context menu that shows, once it has items.
	 */
	static List<String> shownMenu() throws Exception {
		// The loading menu starts with a CustomMenuItem, so this waits past it until the model's
		// own items show.
		await(() -> check(() -> menus().size() == 1 && !(menus().get(0).getItems().get(0) instanceof CustomMenuItem)));
		return FxStarter.onFx(() -> {
			List<String> texts = new ArrayList<>();
			// shown() is called directly because this lambda already runs inside onFx.
			for (MenuItem item : shown().get(0).getItems()) {
				texts.add(text(item));
			}
			return texts;
		});
	}

	/**
	 * Matches through text(), so items that only carry a graphic can be found too; no match ends
	 * the test with an AssertionError.
	 */
	static MenuItem item(String text) throws Exception {
		for (MenuItem item : menus().get(0).getItems()) {
			if (text.equals(text(item))) {
				return item;
			}
		}
		throw new AssertionError("No menu item " + text);
	}

	static void fire(Node target) throws Exception {
		FxStarter.onFx(() -> {
			javafx.geometry.Bounds b = target.localToScreen(target.getBoundsInLocal());
			// The request is fired straight at the node: local point (5,5), screen point 5 pixels
			// inside the node's top-left corner, not keyboard-triggered, with no pick result.
			Event.fireEvent(target, new ContextMenuEvent(ContextMenuEvent.CONTEXT_MENU_REQUESTED, 5, 5, b.getMinX() + 5,
					b.getMinY() + 5, false, null));
			return null;
		});
	}

	static void hideMenus() throws Exception {
		FxStarter.onFx(() -> {
			// Iterates over a copy because hiding a window removes it from Window.getWindows().
			for (Window w : new ArrayList<>(Window.getWindows())) {
				if (w instanceof ContextMenu) {
					w.hide();
				}
			}
			return null;
		});
	}

	@Test
	void aShareRowsMenuComesFromTheShareHandler() throws Exception {
		AssetServer server = ServiceCallsTest.startStandIn();
		try {
			ServiceRegistrar.register();
			ShareTypeRegistrar.registerTypes();
			server.createShare("download", "/proj", "mine");
			ShareListView view = ShareListTest.showList();
			await(() -> view.getTable().getItems().size() == 1);
			FxStarter.onFx(() -> {
				// A row is selected before the request, so the menu is built for that share.
				view.getTable().getSelectionModel().select(0);
				return null;
			});
			fire(view.getTable());
			assertEquals(List.of("Copy Link to Clipboard", "Disable", "Destroy this shareable", "Details"), shownMenu());
			hideMenus();
		} finally {
			server.stop();
		}
	}

	@Test
	void aNamespacesMenuResolveFindsItsServicesAndTheCollections() throws Exception {
		FxStarter.start();
		AssetServer server = ServiceCallsTest.startStandIn();
		try {
			// Only this service is offered with "namespace" and "menu"; the report service below,
			// with null and "report", must be left out, as the service assertion checks.
			server.offeredServices.add(new AssetServer.OfferedService("asset.archive", "Archive", "Archives it", "namespace", "menu"));
			server.offeredServices.add(new AssetServer.OfferedService("asset.report", "Report", "Not for menus", null, "report"));
			server.createAsset("/proj", "a.txt");
			AssetServer.StoredAsset coll = server.createAsset("/proj", "coll");
			// Only coll is marked as a collection, so a.txt does not appear among the task's
			// collections.
			coll.collection = true;
			NamespaceRef2 ns = new NamespaceRef2("/proj");
			CompletableFuture<Object> done = new CompletableFuture<>();
			// The callback completes the future with the resolved value; the wait below allows ten
			// seconds, and a value of another type fails the cast.
			CollectionResolver.INSTANCE.resolve(null, List.of(new SelectionEntry(ns)), new Result(List.of()), false)
					.then((ValueCallback) done::complete);
			CollectionResolveTask task = (CollectionResolveTask) done.get(10, TimeUnit.SECONDS);
			assertSame(ns, task.namespace);
			assertEquals(List.of("asset.archive"), task.services.stream().map(n -> ((ServiceName) n).getName()).toList());
			assertEquals(List.of(coll.id), task.collections.stream().map(c -> ((AssetCollection) c).getId()).toList());
			// With a null result and the flag set to true, resolve returns null instead of a
			// pending value.
			assertNull(CollectionResolver.INSTANCE.resolve(null, List.of(new SelectionEntry(ns)), null, true));
		} finally {
			server.stop();
		}
	}

	@Test
	void slowMenuShowsLoadingThenCancelDropsIt() throws Exception {
		Stage stage = FxStarter.onFx(() -> {
			Stage s = new Stage();
			s.setScene(new Scene(new Pane(), 200, 200));
			s.show();
			return s;
		});
		// A one-element array lets the lambda hand the first request's listener out to the test.
		ValueCallback[] listener = new ValueCallback[1];
		FxStarter.onFx(() -> {
			Pane target = (Pane) stage.getScene().getRoot();
			ContextMenuEvent ev = new ContextMenuEvent(ContextMenuEvent.CONTEXT_MENU_REQUESTED, 10, 10, 100, 100, false, null);
			// copyFor retargets the event at the root pane, which becomes the menu's target.
			listener[0] = ContextMenus.openMenu(stage, ev.copyFor(target, target));
			// A second request while one is pending gets a listener that ignores its model.
			assertSame(ContextMenus.EMPTY_LISTENER, ContextMenus.openMenu(stage, ev.copyFor(target, target)));
			return null;
		});
		// No menu shows at once; the loading menu comes only after a delay.
		assertTrue(menus().isEmpty());
		await(() -> check(() -> menus().size() == 1));
		ContextMenu loading = menus().get(0);
		// The loading menu's first item is a CustomMenuItem and its third item is cancel.
		assertTrue(loading.getItems().get(0) instanceof CustomMenuItem);
		MenuItem cancel = loading.getItems().get(2);
		assertEquals("cancel", cancel.getText());
		FxStarter.onFx(() -> {
			cancel.fire();
			return null;
		});
		// Cancelling hides the loading menu.
		assertTrue(menus().isEmpty());
		// The model that arrives after the cancel is dropped.
		ActionMenu model = new ActionMenu("target");
		model.add(new NamedAction("Nothing", null, true));
		FxStarter.onFx(() -> {
			// Delivers the model through the listener kept from the first request, as a late
			// answer would arrive.
			listener[0].onValue(model);
			return null;
		});
		// The dropped model opens no menu.
		assertTrue(menus().isEmpty());
		FxStarter.onFx(() -> {
			stage.close();
			return null;
		});
	}

	@Test
	void aModelThatComesAsTheLoadingMenuFallsDueShowsAlone() throws Exception {
		Stage stage = FxStarter.onFx(() -> {
			Stage s = new Stage();
			s.setScene(new Scene(new Pane(), 200, 200));
			s.show();
			ContextMenuEvent ev = new ContextMenuEvent(ContextMenuEvent.CONTEXT_MENU_REQUESTED, 10, 10, 100, 100, false, null);
			ContextMenuTask task = (ContextMenuTask) ContextMenus.openMenu(s, ev.copyFor(s.getScene().getRoot(), s.getScene().getRoot()));
			// The timer has fired and handed the loading menu to the JavaFX thread behind the model.
			Runnable late = new ShowMenuRunnable(new ShowMenuTimerTask(task));
			ActionMenu model = new ActionMenu("target");
			model.add(new NamedAction("Nothing", null, true));
			// The model arrives first and the loading menu's runnable runs after it, the order the
			// test name describes.
			task.onValue(model);
			late.run();
			return s;
		});
		// Only the model's item shows, with no loading items left in the menu.
		assertEquals(List.of("Nothing"), shownMenu());
		FxStarter.onFx(() -> {
			stage.close();
			return null;
		});
		// The model's menu outlives the stage, so it is hidden here.
		hideMenus();
	}
}
