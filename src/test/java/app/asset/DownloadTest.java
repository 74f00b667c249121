package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stub.AssetServer;
import stub.AssetServer.StoredAsset;

/**
 * Downloads through AssetDownloadDialog and AssetDownloadPanel against the stand-in: the files
 * land with the store's bytes, the named server task counts them, the download shows as a
 * transfer row; without a folder the button stays off; an existing file is kept and the new one
 * renamed; a namespace or a collection downloads its assets.
 */
class DownloadTest {

	static AssetServer server;
	static TransferPanel transfers;
	StoredAsset a, b;
	@TempDir
	Path dir;

	@BeforeAll
	static void start() throws Exception {
		server = ServiceCallsTest.startStandIn();
		transfers = FxStarter.onFx(TransferPanel::new);
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	@BeforeEach
	void fill() {
		// a holds 11 bytes and b holds 28 bytes, 39 in all; the size checks below rely on these
		// texts.
		a = content(server.createAsset("/top/proj", "a.txt"), "first asset");
		b = content(server.createAsset("/top/proj/sub", "b.bin"), "second, longer asset content");
	}

	@AfterEach
	void clear() throws Exception {
		server.assets.clear();
		server.namedTasks.clear();
		AssetDownloadPanel.setDirectory(null);
		FxStarter.onFx(() -> {
			for (Window w : List.copyOf(Window.getWindows())) {
				if (w instanceof Stage) {
					((Stage) w).close();
				}
			}
			return null;
		});
	}

	static StoredAsset content(StoredAsset asset, String text) {
		// Plain ASCII text, so the byte count equals the character count.
		asset.content = text.getBytes();
		asset.type = "text/plain";
		return asset;
	}

	@Test
	void downloadAssetsThroughTheDialog() throws Exception {
		AssetDownloadPanel.setDirectory(dir.toFile());
		// The rows are counted first so that the new download can be detected as one extra row.
		int rows = FxStarter.onFx(() -> table().getItems().size());
		AssetIdentity first = new AssetIdentity(a.id);
		AssetDownloadDialog dialog = new AssetDownloadDialog(null, first, List.of(first, new AssetIdentity(b.id)));
		assertEquals("Download (2)", dialog.getButtonLabel());
		Button ok = open(dialog, "Download (2)");
		NamespaceTreeTest.await(() -> !ok.isDisabled());
		// 39 B is 11 + 28 bytes, and "2" is the asset count.
		assertEquals(List.of("39 B", "2"), labels(ok.getScene().getRoot(), "39 B", "2"));
		FxStarter.onFx(() -> {
			ok.fire();
			return null;
		});
		// Waits until a named task has true in its fourth slot; its second and third slots are
		// then checked for the 39-byte total.
		NamespaceTreeTest.await(() -> server.namedTasks.values().stream().anyMatch(t -> (Boolean) t[3]));
		assertArrayEquals(a.content, Files.readAllBytes(dir.resolve("a.txt")));
		assertArrayEquals(b.content, Files.readAllBytes(dir.resolve("b.bin")));
		Object[] task = server.namedTasks.values().iterator().next();
		assertEquals(39L, task[1]);
		assertEquals(39L, task[2]);

		// The download is a row of the transfers view, finished.
		NamespaceTreeTest.await(() -> FxStarter.onFx(() -> table().getItems().size()) == rows + 1);
		// The new download is expected as the first row.
		TransferItem row = FxStarter.onFx(() -> (TransferItem) table().getItems().get(0).getValue());
		assertEquals("Asset name = a.txt", FxStarter.onFx(() -> ((Label) row.transferCell()).getText()));
		NamespaceTreeTest.await(() -> "Finished".equals(IconsAndTransfersTest.text(row.statusCell())));
		assertEquals(1.0, row.getTask().getProgress());
	}

	@Test
	void withoutAFolderTheButtonStaysOff() throws Exception {
		AssetIdentity only = new AssetIdentity(a.id);
		// A null list gives a label without a count.
		AssetDownloadDialog dialog = new AssetDownloadDialog(null, only, null);
		assertEquals("Download", dialog.getButtonLabel());
		Button ok = open(dialog, "Download");
		// "11 B" is a's size; the wait ends once both texts show.
		NamespaceTreeTest.await(() -> !labels(ok.getScene().getRoot(), "Choose a folder.", "11 B").contains(null));
		// Gives the button time to turn on if it would, so the check below means something.
		Thread.sleep(200);
		assertTrue(ok.isDisabled());
	}

	@Test
	void anExistingFileIsRenamed() throws Exception {
		Files.writeString(dir.resolve("a.txt"), "kept");
		AssetDownloadPanel.setDirectory(dir.toFile());
		AssetIdentity only = new AssetIdentity(a.id);
		Button ok = open(new AssetDownloadDialog(null, only, List.of(only)), "Download");
		NamespaceTreeTest.await(() -> !ok.isDisabled());
		FxStarter.onFx(() -> {
			ok.fire();
			return null;
		});
		// The new file gets " (1)" before its extension, and the existing file keeps "kept".
		NamespaceTreeTest.await(() -> Files.exists(dir.resolve("a (1).txt")));
		// Waits for the full size, since the file can exist before all of its bytes are written.
		NamespaceTreeTest.await(() -> Files.size(dir.resolve("a (1).txt")) == a.content.length);
		assertEquals("kept", Files.readString(dir.resolve("a.txt")));
	}

	@Test
	void downloadANamespaceOrACollection() throws Exception {
		// The namespace: its assets and those below it, under its own folder, without its parents.
		AssetDownloadPanel ns = FxStarter.onFx(() -> new AssetDownloadPanel(null, new NamespaceRef2("/top/proj")));
		submit(ns, dir.resolve("ns").toFile());
		// The namespace lands under its last segment, proj, without top, with its sub-namespace
		// nested below it.
		NamespaceTreeTest.await(() -> Files.exists(dir.resolve("ns/proj/sub/b.bin")));
		NamespaceTreeTest.await(() -> Files.size(dir.resolve("ns/proj/sub/b.bin")) == b.content.length);
		assertArrayEquals(a.content, Files.readAllBytes(dir.resolve("ns/proj/a.txt")));

		// The collection: its members, under its name.
		StoredAsset c = server.createAsset("/top", "picked");
		c.collection = true;
		c.members.add(b.id);
		AssetDownloadPanel co = new AssetDownloadPanel(null, new AssetIdentity(c.id));
		// This panel is built off the JavaFX thread, so the test waits for its view before
		// submitting.
		NamespaceTreeTest.await(() -> co.getView() != null);
		submit(co, dir.resolve("co").toFile());
		NamespaceTreeTest.await(() -> Files.exists(dir.resolve("co/picked/b.bin")));
		NamespaceTreeTest.await(() -> Files.size(dir.resolve("co/picked/b.bin")) == b.content.length);
		// a.txt is not a member of the collection, so it is not downloaded.
		assertFalse(Files.exists(dir.resolve("co/picked/a.txt")));
	}

	/**
	 * A cleared transformation stays empty and is refused, with its message.
	 */
	@Test
	void anEmptyTransformationIsRefused() throws Exception {
		AssetDownloadPanel panel = FxStarter.onFx(() -> new AssetDownloadPanel(null, List.of(new AssetIdentity(a.id))));
		panel.transformProperty.setValue(null);
		// The validation is set asynchronously, so the test waits for it before reading its
		// message.
		NamespaceTreeTest.await(() -> panel.transformProperty.getValidation() != null);
		assertNull(panel.transformProperty.getValue());
		assertEquals("No transformation selected", panel.transformProperty.getValidation().getMessage());
	}

	/**
	 * Waits for the panel's totals, then submits it to the folder.
	 */
	static void submit(AssetDownloadPanel panel, File folder) throws Exception {
		// Submitting before the totals are known, or with no assets counted, would test an unready
		// panel.
		NamespaceTreeTest.await(() -> !panel.calculating && panel.totalCount > 0);
		panel.directoryProperty.setValue(folder);
		NamespaceTreeTest.await(() -> panel.getValidity().isValid());
		boolean[] answered = { false };
		panel.onResult(done -> answered[0] = done);
		// The callback must have run before onResult returns, otherwise answered is still false
		// here.
		assertTrue(answered[0]);
	}

	/**
	 * Runs the dialog's action and gives its primary button.
	 */
	static Button open(AssetDownloadDialog dialog, String label) throws Exception {
		FxStarter.onFx(() -> {
			dialog.execute();
			return null;
		});
		Button[] found = { null };
		// Polls every window with a scene for a button whose text is exactly the label.
		NamespaceTreeTest.await(() -> (found[0] = FxStarter.onFx(() -> {
			for (Window w : Window.getWindows()) {
				Node n = w.getScene() == null ? null : w.getScene().getRoot().lookupAll(".button").stream()
						.filter(x -> label.equals(((Button) x).getText())).findFirst().orElse(null);
				if (n != null) {
					return (Button) n;
				}
			}
			return null;
		})) != null);
		return found[0];
	}

	/**
	 * The texts among the labels and text areas under the node, in the order asked; null for one
	 * not shown.
	 */
	static List<String> labels(Parent root, String... texts) throws Exception {
		// For each text in turn, gives the text when a Label or TextArea under root shows it
		// exactly, and null otherwise.
		return FxStarter.onFx(() -> java.util.Arrays.stream(texts)
				.map(t -> root.lookupAll("*").stream().anyMatch(n -> n instanceof Label && t.equals(((Label) n).getText())
						|| n instanceof TextArea && t.equals(((TextArea) n).getText())) ? t : null)
				.toList());
	}

	static ColumnTable table() {
		// The transfer table is taken as the panel's first child.
		return (ColumnTable) transfers.getChildren().get(0);
	}
}
