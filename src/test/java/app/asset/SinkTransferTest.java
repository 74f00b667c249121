/*
 * Drives the transfer-to-sink dialog in real JavaFX windows against an AssetServer with one
 * PNG-to-JPEG transcoder and two empty sinks, archive and backup, set up once for the class. A
 * test opens the dialog from SendToSinkAction on chosen assets or from SinkTransferPanel with a
 * where clause, then waits on the dialog's summary text. It then picks a sink, sends, and checks
 * the copies the server records in that sink's list. Windows are hidden after each test, so the
 * next search by title finds the new dialog. Sinks are not emptied between tests, and the two
 * tests send to different sinks.
 */
package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

import arc.gui.form.FormItem;

import stub.AssetServer;
import stub.AssetServer.SinkCopy;
import stub.AssetServer.StoredAsset;

/**
 * Sending assets to a sink through the transfer dialog, with and without a transcode.
 */
class SinkTransferTest {

	static AssetServer server;

	@BeforeAll
	static void startServer() throws Exception {
		server = ServiceCallsTest.startStandIn();
		FxStarter.start();
		// The parameter XML declares one optional quality field, which the dialog shows as the
		// text field the first test types into.
		server.transcoders.add(new AssetServer.Transcoder("image/png", "image/jpeg", "PNG to JPEG",
				"<parameter name=\"quality\" min-occurs=\"0\"><description>JPEG quality</description></parameter>"));
		server.sinks.put("archive", new ArrayList<>());
		server.sinks.put("backup", new ArrayList<>());
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	@AfterEach
	void closeWindows() throws Exception {
		FxStarter.onFx(() -> {
			// The window list is copied first, because hiding a window takes it out of
			// Window.getWindows while the loop runs.
			for (Window w : List.copyOf(Window.getWindows())) {
				w.hide();
			}
			return null;
		});
	}

	/**
	 * An asset's content is its name's bytes, so each one has content and a copy's bytes show
	 * which asset it came from.
	 */
	static StoredAsset asset(String namespace, String name, String type) {
		StoredAsset a = server.createAsset(namespace, name);
		a.type = type;
		a.content = name.getBytes();
		return a;
	}

	/**
	 * A failed lookup counts as not shown, so the surrounding await tries again instead of
	 * failing.
	 */
	static boolean showsText(Stage stage, String part) {
		try {
			return AssetActionsTest.find(stage, Text.class).stream().anyMatch(t -> t.getText() != null && t.getText().contains(part));
		} catch (Exception e) {
			return false;
		}
	}

	static void pickSink(Stage stage, String sink) throws Exception {
		ListView<?> sinks = AssetActionsTest.find(stage, ListView.class).get(0);
		FxStarter.onFx(() -> {
			// Selects by the index of the sink's name among the list items.
			sinks.getSelectionModel().select(sinks.getItems().indexOf(sink));
			return null;
		});
	}

	@Test
	void sendSelectedAssetsTranscodedToASink() throws Exception {
		StoredAsset a = asset("/img", "a.png", "image/png");
		StoredAsset b = asset("/img", "b.png", "image/png");

		FxStarter.onFx(() -> {
			new SendToSinkAction(null, List.of(new AssetIdentity(a.id), new AssetIdentity(b.id)), server.sinks.keySet()).execute();
			return null;
		});
		Stage stage = AssetActionsTest.awaitWindow("Transfer to sink");
		// The summary counts both assets as having content online.
		ServiceCallsTest.await(() -> showsText(stage, "2 assets, 2 with content (2 online, 0 missing)"));
		ServiceCallsTest.await(() -> {
			try {
				return !AssetActionsTest.find(stage, CheckBox.class).isEmpty();
			} catch (Exception e) {
				return false;
			}
		});
		// Both assets are image/png, so the single transcode offered is PNG to JPEG.
		CheckBox transcode = AssetActionsTest.find(stage, CheckBox.class).get(0);
		assertEquals("image/png \u2192 image/jpeg", transcode.getText());
		Button send = AssetActionsTest.button(stage, "Send assets");

		// No sink and no transcode: Send is off and the status line tells to pick a sink.
		ServiceCallsTest.await(() -> showsText(stage, "Select a sink to send the assets to."));
		assertTrue(send.isDisabled());
		// A transcode alone does not do.
		FxStarter.onFx(() -> {
			transcode.setSelected(true);
			return null;
		});
		// Gives the dialog time to react. Send must stay off, because only a chosen sink turns it
		// on.
		Thread.sleep(200);
		assertTrue(send.isDisabled());
		assertTrue(showsText(stage, "Select a sink to send the assets to."));
		assertTrue(server.sinks.get("archive").isEmpty());

		pickSink(stage, "archive");
		// The first text field is the transcode's quality parameter.
		AssetActionsTest.type(AssetActionsTest.find(stage, TextField.class).get(0), "75");
		// The text reaches the quality field through a background task; Send is already on (the
		// sink alone enables it), so wait for the value itself.
		FormItem quality = (FormItem) AssetActionsTest.find(stage, TranscodingList.class).get(0).getSelection().get(0)
				.edge.getForm().singleGroup().items().get(0);
		ServiceCallsTest.await(() -> "75".equals(quality.getValue()));
		assertFalse(send.isDisabled());
		AssetActionsTest.click(send);
		ServiceCallsTest.await(() -> server.sinks.get("archive").size() == 2);
		assertNull(AssetActionsTest.window("Transfer to sink"));
		for (SinkCopy copy : server.sinks.get("archive")) {
			assertEquals("image/jpeg", copy.type);
			assertEquals("75", copy.parameters.get("quality"));
		}
		// Copies are recorded in the order the assets were passed to the action.
		assertEquals(List.of(a.id, b.id), server.sinks.get("archive").stream().map(c -> c.assetId).toList());
		assertTrue(server.sinks.get("backup").isEmpty());
	}

	@Test
	void sendWhatAWhereClauseSelects() throws Exception {
		StoredAsset a = asset("/a", "one.txt", "text/plain");
		StoredAsset b = asset("/a/deeper", "two.txt", "text/plain");
		asset("/b", "three.txt", "text/plain");

		FxStarter.onFx(() -> {
			SinkTransferPanel.showTransferDialog(null, "namespace >= '/a'", server.sinks.keySet());
			return null;
		});
		Stage stage = AssetActionsTest.awaitWindow("Transfer to sink");
		// The where clause selects the asset in /a and the one in /a/deeper, but not the one in
		// /b.
		ServiceCallsTest.await(() -> showsText(stage, "2 assets, 2 with content"));
		ServiceCallsTest.await(() -> {
			try {
				return !AssetActionsTest.find(stage, TranscodingList.class).isEmpty();
			} catch (Exception e) {
				return false;
			}
		});
		// No transcoder takes text: the list is empty.
		assertTrue(AssetActionsTest.find(stage, CheckBox.class).isEmpty());

		pickSink(stage, "backup");
		Button send = AssetActionsTest.button(stage, "Send assets");
		// With nothing to transcode, choosing the sink alone turns Send on.
		ServiceCallsTest.await(() -> !send.isDisabled());
		AssetActionsTest.click(send);
		ServiceCallsTest.await(() -> server.sinks.get("backup").size() == 2);
		List<SinkCopy> copies = server.sinks.get("backup");
		assertEquals(List.of(a.id, b.id), copies.stream().map(c -> c.assetId).toList());
		assertEquals(List.of("text/plain", "text/plain"), copies.stream().map(c -> c.type).toList());
		// Without a transcode, the second copy carries the unchanged bytes of two.txt.
		assertArrayEquals("two.txt".getBytes(), copies.get(1).content);
	}
}
