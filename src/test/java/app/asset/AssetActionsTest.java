package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextField;
import javafx.stage.Stage;
import javafx.stage.Window;

import stub.AssetServer;
import stub.AssetServer.StoredAsset;

/**
 * Rename, destroy and modify an asset through their dialogs, against the stand-in.
 */
class AssetActionsTest {

	static AssetServer server;

	@BeforeAll
	static void startServer() throws Exception {
		server = ServiceCallsTest.startStandIn();
		FxStarter.start();
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	@AfterEach
	void closeWindows() throws Exception {
		FxStarter.hideWindows();
		server.assets.clear();
	}

	/** The shown window of that title, or null. */
	static Stage window(String title) throws Exception {
		return FxStarter.onFx(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof Stage && title.equals(((Stage) w).getTitle()) && w.isShowing()
						&& !(w.getScene().getRoot() instanceof javafx.scene.control.DialogPane)) {
					return (Stage) w;
				}
			}
			return null;
		});
	}

	static Stage awaitWindow(String title) throws Exception {
		ServiceCallsTest.await(() -> {
			try {
				return window(title) != null;
			} catch (Exception e) {
				return false;
			}
		});
		return window(title);
	}

	static <T extends Node> List<T> find(Stage stage, Class<T> type) throws Exception {
		return FxStarter.onFx(() -> {
			List<T> found = new java.util.ArrayList<>();
			collect(stage.getScene().getRoot(), type, found);
			return found;
		});
	}

	static <T extends Node> void collect(Node node, Class<T> type, List<T> found) {
		if (type.isInstance(node)) {
			found.add(type.cast(node));
		}
		if (node instanceof Parent) {
			for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
				collect(child, type, found);
			}
		}
	}

	static Button button(Stage stage, String text) throws Exception {
		return find(stage, Button.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	static boolean shows(Stage stage, String text) {
		try {
			return find(stage, Labeled.class).stream().anyMatch(l -> text.equals(l.getText()));
		} catch (Exception e) {
			return false;
		}
	}

	static void type(TextField field, String text) throws Exception {
		FxStarter.onFx(() -> {
			field.setText(text);
			return null;
		});
	}

	static void click(Button button) throws Exception {
		FxStarter.onFx(() -> {
			button.fire();
			return null;
		});
	}

	@Test
	void renameChecksTheNameThenRenames() throws Exception {
		StoredAsset a = server.createAsset("/proj/sub", "a.txt");
		server.createAsset("/proj/sub", "b.txt");
		server.createAsset("/proj", "c.txt");

		new RenameAssetDialog(null, new AssetIdentity(a.id)).execute();
		Stage stage = awaitWindow("Rename");
		TextField name = find(stage, TextField.class).get(0);
		Button ok = button(stage, "OK");
		assertEquals("a.txt", FxStarter.onFx(name::getText));

		// A name taken in the asset's own namespace: the lookup rejects it, OK renames nothing.
		type(name, "b.txt");
		ServiceCallsTest.await(() -> shows(stage, "An asset with that name already exists."));
		click(ok);
		Thread.sleep(300);
		assertEquals("a.txt", a.name);
		assertTrue(window("Rename") != null);

		// c.txt exists only in the parent namespace, so it is free here. OK acts once the lookup
		// accepted it.
		type(name, "c.txt");
		for (int i = 0; i < 50 && !"c.txt".equals(a.name); i++) {
			click(ok);
			Thread.sleep(100);
		}
		assertEquals("c.txt", a.name);
		assertFalse(shows(stage, "An asset with that name already exists."));
		assertEquals("/proj/sub", a.namespace);
		ServiceCallsTest.await(() -> !stage.isShowing());
	}

	@Test
	void unchangedNameNeedsNoLookup() {
		AssetEditForm form = new AssetEditForm(new Asset(99, "a.txt", "/proj"));
		form.nameField.setValue("other.txt");
		assertFalse(form.getValidity().isValid(), "a new name waits for its lookup");
		form.nameField.setValue("a.txt");
		assertTrue(form.getValidity().isValid(), "the unchanged name is valid at once");
	}

	@Test
	void destroyTakesTheSelectionThatHoldsTheAsset() throws Exception {
		StoredAsset a = server.createAsset("/d", "a");
		StoredAsset b = server.createAsset("/d", "b");
		StoredAsset c = server.createAsset("/d", "c");
		Result selection = new Result(ListUtils.listOf(new AssetIdentity(a.id), new AssetIdentity(b.id)));

		new AssetDestroyDialog(null, new AssetIdentity(a.id), selection).execute();
		Stage stage = awaitWindow("Destroy");
		click(button(stage, "OK"));
		ServiceCallsTest.await(() -> !server.assets.containsKey(a.id) && !server.assets.containsKey(b.id));
		assertTrue(server.assets.containsKey(c.id));
		ServiceCallsTest.await(() -> !stage.isShowing());

		// Clicked outside the selection: the clicked asset goes alone.
		StoredAsset d = server.createAsset("/d", "d");
		selection = new Result(ListUtils.listOf(new AssetIdentity(d.id)));
		new AssetDestroyDialog(null, new AssetIdentity(c.id), selection).execute();
		Stage alone = awaitWindow("Destroy");
		click(button(alone, "OK"));
		ServiceCallsTest.await(() -> !server.assets.containsKey(c.id));
		assertTrue(server.assets.containsKey(d.id));
	}

	@Test
	void destroyOfAGoneAssetFailsItsCheck() throws Exception {
		StoredAsset a = server.createAsset("/d", "a");
		Result selection = new Result(ListUtils.listOf(new AssetIdentity(a.id), new AssetIdentity(4242)));

		new AssetDestroyDialog(null, new AssetIdentity(a.id), selection).execute();
		ServiceCallsTest.await(() -> ShareDialogsTest.alertShows("Asset$ExNotFound"));
		assertNull(window("Destroy"));
		assertTrue(server.assets.containsKey(a.id));
	}

	@Test
	void modifyUpdatesTheAssetsFields() throws Exception {
		StoredAsset a = server.createAsset("/m/n", "old.txt");
		a.type = "text/plain";

		new ModifyAssetDialog(null, new AssetIdentity(a.id), null).execute();
		Stage stage = awaitWindow("Modify Asset");
		List<TextField> fields = find(stage, TextField.class);
		assertEquals("old.txt", FxStarter.onFx(fields.get(0)::getText));
		assertEquals("text/plain", FxStarter.onFx(fields.get(1)::getText));

		type(fields.get(0), "new.png");
		type(fields.get(1), "image/png");
		Thread.sleep(300);
		click(button(stage, "OK"));
		ServiceCallsTest.await(() -> "new.png".equals(a.name) && "image/png".equals(a.type));
		assertEquals("/m/n", a.namespace);
		ServiceCallsTest.await(() -> !stage.isShowing());
	}
}
