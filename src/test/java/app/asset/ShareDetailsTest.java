/*
 * Checks the share details window opened by ShareDetailsAction, the watch that redraws it when the
 * share changes, and how resolve errors reach a DetailsCallback. details resolves the share, opens
 * the window and waits until "Identifier:" appears, which means the content has arrived. texts and
 * button read the scene on the FX thread. fetch performs an HTTP GET on the share's URL, which the
 * server records as a start and a completion. Before each test, setup clears the server's shares
 * and share files.
 */
package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ConnectException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.TextArea;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import stub.AssetServer;
import stub.AssetServer.Share;
import stub.AssetServer.StoredAsset;

class ShareDetailsTest {

	static AssetServer server;

	@BeforeAll
	static void startServer() throws Exception {
		server = ServiceCallsTest.startStandIn();
		ServiceRegistrar.register();
		FxStarter.start();
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	@BeforeEach
	void clearStore() {
		server.shares.clear();
		server.shareFiles.clear();
	}

	/** Opens the details window as the menu's Details entry does. */
	static Stage details(Share s) throws Exception {
		Shareable share = new Shareable(s.id, s.type, s.name);
		SharesTest.resolve(share);
		ShareActionsTest.run(() -> new ShareDetailsAction(null, share).execute());
		Stage stage = AssetActionsTest.awaitWindow(share.getLabel());
		ServiceCallsTest.await(() -> texts(stage).contains("Identifier:"));
		return stage;
	}

	static List<String> texts(Stage stage) {
		try {
			return FxStarter.onFx(() -> {
				List<String> texts = new java.util.ArrayList<>();
				for (Text t : find(stage, Text.class)) {
					texts.add(t.getText());
				}
				for (Hyperlink h : find(stage, Hyperlink.class)) {
					texts.add(h.getText());
				}
				return texts;
			});
		} catch (Exception e) {
			// An empty list on failure lets a caller inside await keep polling instead of
			// throwing.
			return List.of();
		}
	}

	static <T extends Node> List<T> find(Stage stage, Class<T> type) {
		List<T> found = new java.util.ArrayList<>();
		AssetActionsTest.collect(stage.getScene().getRoot(), type, found);
		return found;
	}

	static Button button(Stage stage, String text) throws Exception {
		// Returns null when no button has that text. The tests use this to check that a button is
		// absent.
		return FxStarter.onFx(() -> find(stage, Button.class).stream()
				.filter(b -> text.equals(b.getText())).findFirst().orElse(null));
	}

	static void fetch(Share s) throws Exception {
		// The body is read as a string and then ignored. The request is made only for its effect
		// on the share's counters and audit.
		java.net.http.HttpClient.newHttpClient().send(java.net.http.HttpRequest.newBuilder(
				URI.create("http://127.0.0.1:" + server.port() + "/shareable/" + s.token)).build(),
				java.net.http.HttpResponse.BodyHandlers.ofString());
	}

	static void close(Stage stage) throws Exception {
		FxStarter.onFx(() -> {
			stage.close();
			return null;
		});
	}

	@Test
	void downloadDetailsShowAssetsManifestFilesAndLicences() throws Exception {
		StoredAsset a = server.createAsset("/proj", "a.txt");
		a.content = new byte[2048];
		StoredAsset b = server.createAsset("/proj", "b.txt");
		Share s = server.createShare("download", "/other", "mine");
		// With namespace null, the share covers only the asset ids added below.
		s.namespace = null;
		s.assets.addAll(List.of(a.id, b.id));
		s.licences.add(server.createLicence("CC-BY", "Attribute it.", null, null).id);
		// Share files map a file id, here 99, to a pair of name and bytes. The LinkedHashMap
		// copies the immutable Map.of so the file map can be changed later.
		server.shareFiles.put(s.id, new java.util.LinkedHashMap<>(java.util.Map.of(99L, new Object[] { "doi.txt", "10.1/x".getBytes() })));
		Stage stage = details(s);
		// Licences fill in after the rest of the details, so the test waits for "CC-BY" before
		// reading.
		ServiceCallsTest.await(() -> texts(stage).contains("CC-BY"));
		List<String> texts = texts(stage);
		for (String t : List.of("Download", "mine", "Assets:", "a.txt, b.txt", "Entries:", "2", "Total Size:", "Supplemental Files:",
				"doi.txt", "Licences:", "Started:", "0", "Has Password:") ) {
			// Each string must be present, except "Has Password:", which must be absent. For that
			// one the check becomes contains == false.
			assertTrue(texts.contains(t) != t.equals("Has Password:"), t + " in " + texts);
		}
		// The doi.txt file present makes the button read Edit. No audit button shows before any
		// fetch.
		assertEquals("Edit DOI...", button(stage, "Edit DOI...").getText());
		assertNull(button(stage, "Download Audit Logs as CSV..."));
		FxStarter.onFx(() -> {
			// Fires the first Hyperlink in the window and expects the licence viewer to open.
			find(stage, Hyperlink.class).get(0).fire();
			return null;
		});
		Stage viewer = AssetActionsTest.awaitWindow("Viewing Licence: CC-BY");
		close(viewer);
		close(stage);
	}

	@Test
	void uploadDetailsShowMaximumSizeAndCreateParent() throws Exception {
		Share s = server.createShare("upload", "/proj", null);
		s.maxSize = 1024L;
		s.createParent = true;
		Stage stage = details(s);
		List<String> texts = texts(stage);
		// The maximum size shows as the raw number 1024, and create-parent shows as "Yes". Because
		// the name is null, there is no "Name:" row.
		assertTrue(texts.containsAll(List.of("Upload", "Maximum Size:", "1024", "Create Parent:", "Yes")), texts.toString());
		assertFalse(texts.contains("Name:"));
		close(stage);
	}

	@Test
	void doiIsAddedEditedAndRemoved() throws Exception {
		Share s = server.createShare("download", "/proj", "mine");
		Stage stage = details(s);
		AssetActionsTest.click(button(stage, "Add DOI..."));
		Stage editor = AssetActionsTest.awaitWindow("DOI");
		TextArea text = AssetActionsTest.find(editor, TextArea.class).get(0);
		Button add = AssetActionsTest.button(editor, "Add");
		// Add stays disabled until the text area holds text.
		assertTrue(add.isDisabled());
		FxStarter.onFx(() -> {
			text.setText("10.1000/182");
			return null;
		});
		assertFalse(add.isDisabled());
		AssetActionsTest.click(add);
		ServiceCallsTest.await(() -> server.shareFiles.containsKey(s.id) && !server.shareFiles.get(s.id).isEmpty());
		// The file's array is kept so the Save below can be checked on the same object. The later
		// await expects the server to change file[1] in place.
		Object[] file = server.shareFiles.get(s.id).values().iterator().next();
		assertEquals("doi.txt", file[0]);
		assertEquals("10.1000/182", new String((byte[]) file[1]));

		// The watch sees the new file and shows the details afresh, now with Edit.
		ServiceCallsTest.await(() -> {
			try {
				return button(stage, "Edit DOI...") != null;
			} catch (Exception e) {
				return false;
			}
		});
		AssetActionsTest.click(button(stage, "Edit DOI..."));
		Stage edit = AssetActionsTest.awaitWindow("DOI");
		ServiceCallsTest.await(() -> {
			try {
				return "10.1000/182".equals(AssetActionsTest.find(edit, TextArea.class).get(0).getText());
			} catch (Exception e) {
				return false;
			}
		});
		FxStarter.onFx(() -> {
			find(edit, TextArea.class).get(0).setText("10.1000/183");
			return null;
		});
		AssetActionsTest.click(AssetActionsTest.button(edit, "Save"));
		ServiceCallsTest.await(() -> "10.1000/183".equals(new String((byte[]) file[1])));

		AssetActionsTest.click(button(stage, "Edit DOI..."));
		// Remove DOI leaves the share's file map empty instead of removing the entry.
		AssetActionsTest.click(AssetActionsTest.button(AssetActionsTest.awaitWindow("DOI"), "Remove DOI"));
		ServiceCallsTest.await(() -> server.shareFiles.get(s.id).isEmpty());
		close(stage);
	}

	@Test
	void aFetchIsCountedAuditedAndSeenByTheWatch() throws Exception {
		Share s = server.createShare("download", "/proj", "mine");
		server.createAsset("/proj", "a.txt");
		Stage stage = details(s);
		assertNull(button(stage, "Download Audit Logs as CSV..."));
		fetch(s);
		// A single fetch adds one to both the started and the completed totals.
		assertEquals(1, s.totalStarted);
		assertEquals(1, s.totalCompleted);
		ServiceCallsTest.await(() -> {
			try {
				return button(stage, "Download Audit Logs as CSV...") != null;
			} catch (Exception e) {
				return false;
			}
		});
		// After the watch redraws, the window also shows a "Last Completed:" row.
		assertTrue(texts(stage).contains("Last Completed:"));
		close(stage);

		Shareable share = new Shareable(s.id, s.type, s.name);
		AccessLink link = SharesTest.resolve(share);
		Path csv = Files.createTempFile("audit", ".csv");
		// exportAuditCsv is private, so it is called through reflection. It writes in the
		// background, so the test waits for two lines, with the fetch on the second.
		java.lang.reflect.Method export = ShareableHandler.class.getDeclaredMethod("exportAuditCsv", AccessLink.class, java.io.File.class);
		export.setAccessible(true);
		export.invoke(ShareableHandler.INSTANCE, link, csv.toFile());
		ServiceCallsTest.await(() -> {
			try {
				return Files.readAllLines(csv).size() == 2;
			} catch (Exception e) {
				return false;
			}
		});
		// The audit row records the download event and the client address 127.0.0.1.
		assertTrue(Files.readAllLines(csv).get(1).contains(",download,127.0.0.1,"));
	}

	@Test
	void theWatchStopsOnDisposeAndResolveFailuresRetryOrEmpty() throws Exception {
		Share s = server.createShare("upload", "/proj", "mine");
		Shareable share = new Shareable(s.id, s.type, s.name);
		List<Object> changed = new CopyOnWriteArrayList<>();
		NodeWidget watch = ShareableHandler.INSTANCE.createPresenter(share, changed::add);
		ServiceCallsTest.await(share::isReady);
		// Once the watch is disposed, the fetch below must bring no change notice, even after 2.5
		// seconds.
		watch.dispose();
		fetch(s);
		Thread.sleep(2500);
		assertEquals(List.of(), changed);

		List<String> calls = new CopyOnWriteArrayList<>();
		DetailsCallback recorder = new DetailsCallback() {
			@Override
			public void onDetails(Object target, Node details) {
				calls.add("details");
			}

			@Override
			public void onEmpty(Object target) {
				calls.add("empty");
			}

			@Override
			public void retry(Object target) {
				calls.add("retry");
			}
		};
		// A refused connection is handled: handleError returns true, and the recorder is told to
		// retry.
		assertTrue(new ResolveErrorHandler2(ShareableHandler.INSTANCE, share, recorder).handleError(null, null, null, 0,
				new ConnectException("refused")));
		ServiceCallsTest.await(() -> calls.equals(List.of("retry")));
		// With the share gone from the server, resolving again reports empty after the retry.
		server.shares.clear();
		ShareableHandler.INSTANCE.resolve(share, recorder, true);
		ServiceCallsTest.await(() -> calls.equals(List.of("retry", "empty")));
	}
}
