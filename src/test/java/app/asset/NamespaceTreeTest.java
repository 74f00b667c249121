/*
 * Starts Main's window against the AssetServer and checks that its namespace tree follows server
 * changes. The tests share one stage and tree and run in @Order, because the second expands nodes
 * that the first only waits for. Setup puts seven assets in /projects/p1 and sets
 * BrowserNode.PAGE_SIZE to 3, so listing p1 takes several pages. names and child read TreeItems on
 * the FX thread. await polls a condition every 50 ms for up to about ten seconds and then asserts
 * it.
 */
package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javafx.scene.control.TreeItem;
import javafx.scene.control.SplitPane;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import stub.AssetServer;

/**
 * Start and browse: Main's window against the stand-in, and its namespace tree.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NamespaceTreeTest {

	static AssetServer server;
	static Stage stage;
	static TreeWidget tree;

	@BeforeAll
	static void start() throws Exception {
		server = ServiceCallsTest.startStandIn();
		server.createNamespace("/projects/p1");
		server.createNamespace("/archive");
		server.createAsset("/projects", "readme.txt");
		for (int i = 1; i <= 7; i++) {
			server.createAsset("/projects/p1", "f" + i);
		}
		// With three per page, the seven assets of p1 span three pages.
		BrowserNode.PAGE_SIZE = 3;
		stage = FxStarter.onFx(() -> {
			Stage s = new Stage();
			new Main().start(s);
			return s;
		});
		// The tree is the first item of the SplitPane at the scene root.
		tree = (TreeWidget) ((SplitPane) stage.getScene().getRoot()).getItems().get(0);
	}

	@AfterAll
	static void stop() throws Exception {
		FxStarter.onFx(() -> {
			stage.close();
			return null;
		});
		server.stop();
	}

	@Test
	@Order(1)
	void startShowsTopNamespaces() throws Exception {
		TreeItem root = tree.getRoot();
		// Only top-level namespaces appear; readme.txt lives in /projects, not at the root.
		await(() -> names(root).equals(List.of("archive", "projects")));
	}

	@Test
	@Order(2)
	void browseListsPagesAndFollowsChanges() throws Exception {
		TreeItem projects = child(tree.getRoot(), "projects");
		// Expanding a TreeItem has to happen on the FX thread.
		FxStarter.onFx(() -> {
			projects.setExpanded(true);
			return null;
		});
		await(() -> names(projects).equals(List.of("p1", "readme.txt")));
		TreeItem p1 = child(projects, "p1");
		FxStarter.onFx(() -> {
			p1.setExpanded(true);
			return null;
		});
		// Seven assets, three a page.
		await(() -> names(p1).equals(List.of("f1", "f2", "f3", "f4", "f5", "f6", "f7")));

		// These changes go straight to the server, and the already-expanded nodes must pick them
		// up without being expanded again.
		server.createNamespace("/projects/p2");
		server.createAsset("/projects/p1", "f8");
		await(() -> names(projects).equals(List.of("p1", "p2", "readme.txt")));
		await(() -> names(p1).size() == 8);

		long f1 = server.assets.values().stream().filter(a -> a.name.equals("f1")).findFirst().get().id;
		long f2 = server.assets.values().stream().filter(a -> a.name.equals("f2")).findFirst().get().id;
		assertEquals(true, ServiceCallsTest.call(new AssetRename(null, f1, "g1")));
		assertEquals(true, ServiceCallsTest.call(new AssetDestroy(null, f2, false)));
		// After f1 is renamed to g1 and f2 destroyed, the list stays sorted by name, so g1 comes
		// last.
		await(() -> names(p1).equals(List.of("f3", "f4", "f5", "f6", "f7", "f8", "g1")));

		assertEquals(true, ServiceCallsTest.call(new RenameNamespaceService(new Collection2("/projects/p2", "p2"), "q2")));
		assertEquals(true, ServiceCallsTest.call(new DestroyNamespaceService(new Collection2("/archive", "archive"))));
		await(() -> names(projects).equals(List.of("p1", "q2", "readme.txt")));
		// Destroying /archive leaves only projects at the root.
		await(() -> names(tree.getRoot()).equals(List.of("projects")));
	}

	static List<String> names(TreeItem item) throws Exception {
		return FxStarter.onFx(() -> {
			List<String> names = new ArrayList<>();
			for (Object c : item.getChildren()) {
				Object v = ((TreeItem) c).getValue();
				names.add(v instanceof DataNode ? ((DataNode) v).getName() : String.valueOf(v));
			}
			return names;
		});
	}

	static TreeItem child(TreeItem item, String name) throws Exception {
		await(() -> names(item).contains(name));
		return FxStarter.onFx(() -> {
			for (Object c : item.getChildren()) {
				// Returns null if the name disappears between the wait and this lookup.
				if (((TreeItem) c).getValue() instanceof DataNode d && d.getName().equals(name)) {
					return (TreeItem) c;
				}
			}
			return null;
		});
	}

	static void await(Callable<Boolean> condition) throws Exception {
		// 200 tries 50 ms apart give about ten seconds. The final assertTrue makes a timeout fail
		// the test.
		for (int i = 0; i < 200 && !condition.call(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.call());
	}
}
