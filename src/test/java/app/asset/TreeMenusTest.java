package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import javafx.event.Event;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.input.DragEvent;
import javafx.scene.input.TransferMode;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stub.AssetServer;
import stub.AssetServer.StoredAsset;

/**
 * The tree's context menus and drag and drop, in Main's window against the stand-in.
 */
class TreeMenusTest {

	static AssetServer server;
	static Stage stage;
	static TreeWidget tree;
	static StoredAsset a, b, coll;

	@BeforeAll
	static void start() throws Exception {
		server = ServiceCallsTest.startStandIn();
		server.createNamespace("/other");
		a = server.createAsset("/proj", "a.txt");
		b = server.createAsset("/proj", "b.txt");
		coll = server.createAsset("/proj", "coll");
		coll.collection = true;
		stage = FxStarter.onFx(() -> {
			Stage s = new Stage();
			new Main().start(s);
			return s;
		});
		tree = (TreeWidget) ((SplitPane) stage.getScene().getRoot()).getItems().get(0);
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
		for (Object c : List.copyOf(parent.getChildren())) {
			TreeItem t = (TreeItem) c;
			if (t.getValue() instanceof DataNode && name.equals(((DataNode) t.getValue()).getName())) {
				return t;
			}
		}
		return null;
	}

	static TreeItem row(String path) {
		TreeItem t = tree.getRoot();
		for (String name : path.substring(1).split("/")) {
			t = item(t, name);
		}
		return t;
	}

	static TreeCell cell(TreeItem item) throws Exception {
		return FxStarter.onFx(() -> {
			tree.layout();
			for (Object n : tree.lookupAll(".tree-cell")) {
				if (((TreeCell) n).getTreeItem() == item) {
					return (TreeCell) n;
				}
			}
			throw new AssertionError("No cell for " + item.getValue());
		});
	}

	static void select(TreeItem... items) throws Exception {
		FxStarter.onFx(() -> {
			tree.getSelectionModel().clearSelection();
			for (TreeItem i : items) {
				tree.getSelectionModel().select(i);
			}
			return null;
		});
	}

	static void fire(TreeCell cell, javafx.event.EventType<DragEvent> type) throws Exception {
		FxStarter.onFx(() -> {
			Event.fireEvent(cell, new DragEvent(type, null, 5, 5, 5, 5, TransferMode.MOVE, null, null, null));
			return null;
		});
	}

	/**
	 * Drags the selected rows onto the row as a drag with the mouse does: the selection is what the
	 * drag carries (DragInitHandler), the drag passes over the row while the policy checks, then
	 * drops.
	 */
	static void drag(TreeItem target, TreeItem... dragged) throws Exception {
		select(dragged);
		FxStarter.onFx(() -> {
			DragBoardData.create().setData(tree.all());
			return null;
		});
		TreeCell cell = cell(target);
		for (int i = 0; i < 10; i++) {
			fire(cell, DragEvent.DRAG_OVER);
			Thread.sleep(50);
		}
		fire(cell, DragEvent.DRAG_DROPPED);
	}

	/**
	 * The window with the title that shows now, once it shows.
	 */
	static Stage window(String title) throws Exception {
		ServiceCallsTest.await(() -> ContextMenusTest.check(() -> FxStarter.onFx(() -> find(title) != null)));
		return FxStarter.onFx(() -> find(title));
	}

	static Stage find(String title) {
		for (Window w : Window.getWindows()) {
			if (w instanceof Stage && w.isShowing() && title.equals(((Stage) w).getTitle())) {
				return (Stage) w;
			}
		}
		return null;
	}

	@Test
	void assetsDroppedOnANamespaceMoveThere() throws Exception {
		drag(row("/other"), row("/proj/a.txt"));
		ServiceCallsTest.await(() -> server.assets.get(a.id).namespace.equals("/other"));
	}
}
