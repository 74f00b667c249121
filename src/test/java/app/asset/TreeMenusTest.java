/*
 * Starts Main in a Stage against an AssetServer and tests the tree's context menus, rename,
 * drag-and-drop moves and how a collection row follows its members. The server holds /proj with
 * a.txt, b.txt and the collection coll, an empty /other namespace, and a backup sink. The window
 * and the server are shared by all tests, so the state one test leaves, such as moved assets or an
 * expanded row, is visible to the others. Tree items, cells and windows are read on the JavaFX
 * thread and polled through ServiceCallsTest.await, because the tree loads children
 * asynchronously. A drag is simulated by firing DragEvents on the target row's cell, with a
 * Dragboard built over a proxy clipboard.
 */
package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Set;

import javafx.event.Event;
import javafx.scene.control.Button;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.TransferMode;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.javafx.scene.input.DragboardHelper;
import com.sun.javafx.tk.TKClipboard;

import stub.AssetServer;
import stub.AssetServer.StoredAsset;

/**
 * The tree's context menus and drag and drop, in Main's window against the stand-in.
 */
class TreeMenusTest {

	static AssetServer server;
	static Stage stage;
	static TreeWidget tree;
	/**
	 * Created once in start and used across tests; coll is marked as a collection before Main
	 * starts.
	 */
	static StoredAsset a, b, coll;

	@BeforeAll
	static void start() throws Exception {
		server = ServiceCallsTest.startStandIn();
		server.createNamespace("/other");
		a = server.createAsset("/proj", "a.txt");
		b = server.createAsset("/proj", "b.txt");
		coll = server.createAsset("/proj", "coll");
		coll.collection = true;
		server.sinks.put("backup", new java.util.ArrayList<>());
		stage = FxStarter.onFx(() -> {
			Stage s = new Stage();
			new Main().start(s);
			return s;
		});
		// Main's scene root is a SplitPane whose first item is the tree.
		tree = (TreeWidget) ((SplitPane) stage.getScene().getRoot()).getItems().get(0);
		// Waits for /proj and expands it until coll's row has loaded, so tests begin with /proj
		// listed.
		ServiceCallsTest.await(() -> item(tree.getRoot(), "proj") != null);
		TreeItem proj = item(tree.getRoot(), "proj");
		FxStarter.onFx(() -> {
			proj.setExpanded(true);
			return null;
		});
		ServiceCallsTest.await(() -> item(proj, "coll") != null);
	}

	@AfterAll
	static void stop() throws Exception {
		FxStarter.onFx(() -> {
			stage.close();
			return null;
		});
		server.stop();
	}

	static TreeItem item(TreeItem parent, String name) {
		// The children change on the JavaFX thread, so they are copied there.
		List<?> children;
		try {
			// Copies directly when already on the JavaFX thread, as inside an onFx block, and
			// otherwise copies on that thread through onFx.
			children = javafx.application.Platform.isFxApplicationThread() ? List.copyOf(parent.getChildren())
					: FxStarter.onFx(() -> List.copyOf(parent.getChildren()));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		for (Object c : children) {
			TreeItem t = (TreeItem) c;
			// Only rows holding a DataNode are matched by name; other rows are skipped, and no
			// match gives null.
			if (t.getValue() instanceof DataNode && name.equals(((DataNode) t.getValue()).getName())) {
				return t;
			}
		}
		return null;
	}

	static TreeItem row(String path) {
		TreeItem t = tree.getRoot();
		// The path must start with a slash, which substring(1) drops: "/proj/coll" walks proj,
		// then coll.
		for (String name : path.substring(1).split("/")) {
			t = item(t, name);
		}
		return t;
	}

	static TreeCell cell(TreeItem item) throws Exception {
		// A one-element array, because the lambda cannot assign a local variable.
		TreeCell[] cell = new TreeCell[1];
		ServiceCallsTest.await(() -> ContextMenusTest.check(() -> FxStarter.onFx(() -> {
			// Only rows that are laid out have cells, so the tree is laid out before its
			// .tree-cell nodes are scanned; the await repeats this until the item's cell turns up.
			tree.layout();
			for (Object n : tree.lookupAll(".tree-cell")) {
				if (((TreeCell) n).getTreeItem() == item) {
					cell[0] = (TreeCell) n;
				}
			}
			return cell[0] != null;
		})));
		return cell[0];
	}

	static void select(TreeItem... items) throws Exception {
		FxStarter.onFx(() -> {
			// Clearing first makes the selection exactly the given items.
			tree.getSelectionModel().clearSelection();
			for (TreeItem i : items) {
				tree.getSelectionModel().select(i);
			}
			return null;
		});
	}

	/**
	 * Fires the drag event on the row with a dragboard that offers a move, as a pointer's drag has
	 * (a row takes no drag without one); gives whether the row took it.
	 */
	static boolean fire(TreeCell cell, javafx.event.EventType<DragEvent> type) throws Exception {
		return FxStarter.onFx(() -> {
			// The proxy answers getTransferModes with MOVE and returns null for every other
			// method.
			Dragboard board = DragboardHelper.createDragboard((TKClipboard) Proxy.newProxyInstance(TKClipboard.class.getClassLoader(),
					new Class[] { TKClipboard.class }, (p, m, args) -> m.getName().equals("getTransferModes") ? Set.of(TransferMode.MOVE) : null));
			DragEvent event = new DragEvent(type, board, 5, 5, 5, 5, TransferMode.MOVE, null, null, null);
			Event.fireEvent(cell, event);
			// A row that takes the drag sets an accepted transfer mode on the event; null means it
			// refused.
			return event.getAcceptedTransferMode() != null;
		});
	}

	/**
	 * Drags the selected rows onto the row as a drag with the mouse does: the selection is what the
	 * drag carries (DragInitHandler), the drag passes over the row until the row takes it, then
	 * drops; as with a pointer, only a row that took the drag gets the drop.
	 */
	static void drag(TreeItem target, TreeItem... dragged) throws Exception {
		select(dragged);
		FxStarter.onFx(() -> {
			// Loads the drag data from tree.all() after the selection above.
			DragBoardData.create().setData(tree.all());
			return null;
		});
		TreeCell cell = cell(target);
		// The row takes the drag once its policy has loaded and answered.
		boolean taken = false;
		// Tries up to 40 times, 50 ms apart (about two seconds), until the row accepts.
		for (int i = 0; i < 40 && !(taken = fire(cell, DragEvent.DRAG_OVER)); i++) {
			Thread.sleep(50);
		}
		assertTrue(taken, "the row takes the drag over it");
		// The drop's own result is not checked; callers check the server or the dialog that
		// follows.
		fire(cell, DragEvent.DRAG_DROPPED);
	}

	/**
	 * The window whose title starts so, once it shows.
	 */
	static Stage window(String title) throws Exception {
		ServiceCallsTest.await(() -> ContextMenusTest.check(() -> FxStarter.onFx(() -> find(title) != null)));
		return FxStarter.onFx(() -> find(title));
	}

	static Stage find(String title) {
		for (Window w : Window.getWindows()) {
			// Only a showing Stage with a title is matched, by prefix, and the first match is
			// returned.
			if (w instanceof Stage && w.isShowing() && ((Stage) w).getTitle() != null && ((Stage) w).getTitle().startsWith(title)) {
				return (Stage) w;
			}
		}
		return null;
	}

	/**
	 * Right-clicks the row and gives the texts of the menu that shows.
	 */
	static List<String> menu(TreeItem row) throws Exception {
		select(row);
		ContextMenusTest.fire(cell(row));
		List<String> texts = ContextMenusTest.shownMenu();
		// Entries whose text reads "null" are left out of the list.
		return texts.stream().filter(t -> !t.equals("null")).toList();
	}

	static void choose(String entry) throws Exception {
		MenuItem item = ContextMenusTest.item(entry);
		FxStarter.onFx(() -> {
			item.fire();
			return null;
		});
		// Hides any open menu so the next right-click starts with none showing.
		ContextMenusTest.hideMenus();
	}

	/**
	 * Chooses the entry in the row's menu; its dialog shows.
	 */
	static Stage opens(TreeItem row, String entry, String title) throws Exception {
		menu(row);
		choose(entry);
		Stage dialog = window(title);
		FxStarter.onFx(() -> {
			// The dialog is closed at once; only the fact that it opens is checked.
			dialog.close();
			return null;
		});
		return dialog;
	}

	@Test
	void startRegistersThePlugins() throws Exception {
		AssetCollection c = new AssetCollection(coll.id);
		AssetCollection plain = new AssetCollection(a.id);
		// Reloading fetches each asset's state, so only coll, the asset marked as a collection,
		// finds CollectionPlugin.
		c.reload();
		plain.reload();
		assertSame(CollectionPlugin.INSTANCE, PluginRegistry.get().find(c));
		assertNull(PluginRegistry.get().find(plain));
		assertSame(ShareableHandler.INSTANCE, TypeRegistry.getInstance().get(Shareable.class));
		assertTrue(ShareableServices.downloadCreate.isAvailable());
	}

	@Test
	void aCollectionsMenuOpensItsDialogs() throws Exception {
		TreeItem c = row("/proj/coll");
		assertEquals(List.of("Create Sub-Collection Asset", "Upload", "Open", "Create Download Share", "Create Upload Share",
				"Create/upload", "Destroy"), menu(c));
		ContextMenusTest.hideMenus();
		opens(c, "Destroy", "Destroy coll");
		opens(c, "Create/upload", "Create/upload asset(s) in collection coll");
		opens(c, "Create Sub-Collection Asset", "Create Sub-Collection Asset");
	}

	@Test
	void renameFromAnAssetsMenu() throws Exception {
		StoredAsset r = server.createAsset("/proj", "r.txt");
		TreeItem proj = row("/proj");
		ServiceCallsTest.await(() -> item(proj, "r.txt") != null);
		assertEquals(List.of("Download", "Download Link", "Create Download Share", "Send", "Rename", "Destroy"),
				menu(item(proj, "r.txt")));
		choose("Rename");
		Stage stage = AssetActionsTest.awaitWindow("Rename");
		AssetActionsTest.type(AssetActionsTest.find(stage, TextField.class).get(0), "renamed.txt");
		Button ok = AssetActionsTest.button(stage, "OK");
		// Clicks OK every 100 ms, up to 50 times, until the server's record carries the new name.
		for (int i = 0; i < 50 && !"renamed.txt".equals(r.name); i++) {
			AssetActionsTest.click(ok);
			Thread.sleep(100);
		}
		assertEquals("renamed.txt", r.name);
		ServiceCallsTest.await(() -> item(proj, "renamed.txt") != null && item(proj, "r.txt") == null);
		// The row's label shows the new name too.
		assertEquals("renamed.txt", FxStarter.onFx(() -> ((javafx.scene.control.Label) item(proj, "renamed.txt").getGraphic()).getText()));
	}

	static String texts(Stage stage) throws Exception {
		// Joins the text of every Text node into one string, so a message can be found with
		// contains.
		return AssetActionsTest.find(stage, javafx.scene.text.Text.class).stream().map(t -> t.getText()).reduce("", String::concat);
	}

	@Test
	void assetsDroppedOnACollectionMoveIntoItOnceConfirmed() throws Exception {
		StoredAsset d1 = server.createAsset("/proj", "d1");
		StoredAsset d2 = server.createAsset("/proj", "d2");
		TreeItem proj = row("/proj");
		ServiceCallsTest.await(() -> item(proj, "d1") != null && item(proj, "d2") != null);
		TreeItem c = row("/proj/coll");
		FxStarter.onFx(() -> {
			c.setExpanded(true);
			return null;
		});
		// Waits until coll's children have loaded, with no PlaceholderItem left, before dropping
		// onto it.
		ServiceCallsTest.await(() -> c.getChildren().stream().noneMatch(i -> i instanceof PlaceholderItem));
		drag(row("/proj/coll"), item(proj, "d1"), item(proj, "d2"));
		Stage confirm = window("Move Assets");
		assertTrue(texts(confirm).contains("Confirm move of d1, d2 into coll"), texts(confirm));
		AssetActionsTest.click(AssetActionsTest.button(confirm, "OK"));
		ServiceCallsTest.await(() -> coll.members.containsAll(List.of(d1.id, d2.id)));
		// The collection was expanded before the drop: its row lists the members it now has.
		ServiceCallsTest.await(() -> item(c, "d1") != null && item(c, "d2") != null);

		// Onto itself: refused with the policy's message, nothing moves.
		drag(row("/proj/coll"), row("/proj/coll"));
		Stage refused = window("Drop");
		assertTrue(texts(refused).contains("Cannot move into self"), texts(refused));
		AssetActionsTest.click(AssetActionsTest.button(refused, "Close"));
		assertFalse(coll.members.contains(coll.id));
	}

	@Test
	void aRenamedCollectionRowFollowsItsMembers() throws Exception {
		StoredAsset reel = server.createAsset("/proj", "reel");
		StoredAsset t1 = server.createAsset("/proj", "take-1.mov");
		StoredAsset t2 = server.createAsset("/proj", "take-2.mov");
		synchronized (server) {
			reel.collection = true;
			reel.members.addAll(List.of(t1.id, t2.id));
		}
		TreeItem proj = row("/proj");
		ServiceCallsTest.await(() -> item(proj, "reel") != null);
		TreeItem r = item(proj, "reel");
		FxStarter.onFx(() -> {
			r.setExpanded(true);
			return null;
		});
		ServiceCallsTest.await(() -> item(r, "take-1.mov") != null && item(r, "take-2.mov") != null);
		synchronized (server) {
			reel.name = "showreel";
		}
		// After the rename, the same TreeItem r is found under the new name, so the row was kept
		// rather than replaced.
		ServiceCallsTest.await(() -> item(proj, "showreel") == r);
		// The row watches the asset once: the replaced node's watch ended.
		assertEquals(1, (long) FxStarter.onFx(() -> AssetStateMonitor.monitored.stream().filter(m -> m.getIdentity().getId() == reel.id).count()));
		// The rename's own re-listing ends before the members change.
		Thread.sleep(1000);
		synchronized (server) {
			reel.members.remove(t2.id);
		}
		// Removing t2 on the server removes its row from under r.
		ServiceCallsTest.await(() -> item(r, "take-2.mov") == null && item(r, "take-1.mov") != null);
	}

	@Test
	void assetsDroppedOnANamespaceMoveThere() throws Exception {
		drag(row("/other"), row("/proj/a.txt"));
		// The move to /other completes without any confirmation being clicked.
		ServiceCallsTest.await(() -> server.assets.get(a.id).namespace.equals("/other"));
	}
}
