/*
 * Checks that a share list view, wired to ShareListController as Main wires it, fills its table
 * from the shares an AssetServer holds, newest first. The server starts once for the class. Its
 * share map is emptied before each test, so each test sees only the shares it creates.
 */
package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import javafx.scene.Scene;
import javafx.stage.Stage;
import stub.AssetServer;

class ShareListTest {

	static AssetServer server;

	@BeforeAll
	static void startServer() throws Exception {
		server = ServiceCallsTest.startStandIn();
		ServiceRegistrar.register();
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	@BeforeEach
	void clearStore() {
		server.shares.clear();
	}

	/**
	 * A share list in a window, as Main joins it.
	 */
	static ShareListView showList() throws Exception {
		// Builds and shows the view on the JavaFX thread. ShareListController.INSTANCE is a single
		// shared controller, so each call rebinds it to the new view and a tree built on that
		// view.
		return FxStarter.onFx(() -> {
			ShareListView view = new ShareListView();
			ShareListController.INSTANCE.setView(view);
			ShareListController.INSTANCE.setTree(new ShareTree(view));
			Stage stage = new Stage();
			stage.setScene(new Scene(view, 400, 300));
			stage.show();
			return view;
		});
	}

	static List<Row> rows(ShareListView view) throws Exception {
		// Copies the items on the JavaFX thread, so the test reads a snapshot the table cannot
		// change while the assertions run.
		return FxStarter.onFx(() -> List.copyOf(view.getTable().getItems()));
	}

	@Test
	void listsTheSharesNewestFirst() throws Exception {
		server.createShare("download", "/proj", "first");
		server.createShare("upload", "/proj", null);
		AssetServer.Share newest = server.createShare("download", "/proj", "third");
		ShareListView view = showList();
		// The table fills asynchronously, so the test waits for all three rows before reading
		// them.
		ServiceCallsTest.await(() -> view.getTable().getItems().size() == 3);
		List<Row> rows = rows(view);
		// The newest share comes first, then the ids just below it: newest, newest - 1, newest -
		// 2. The share made with a null name shows as "<not specified>".
		assertEquals(List.of(newest.id, newest.id - 1, newest.id - 2), rows.stream().map(r -> r.get("id")).toList());
		assertEquals(List.of("download", "upload", "download"), rows.stream().map(r -> r.get("type")).toList());
		assertEquals(List.of("third", "<not specified>", "first"), rows.stream().map(r -> r.get("name")).toList());
		assertEquals(new Shareable(newest.id, "download", "third"), rows.get(0).getValue());
	}
}
