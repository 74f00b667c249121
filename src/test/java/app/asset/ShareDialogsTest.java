/*
 * The create forms are driven by finding each field through its grid label, typing into it, and
 * pressing OK until the server holds a share of the expected name. Each test then checks the
 * share's recorded fields and what the created dialog shows and copies. After each test,
 * closeWindows hides all windows, clears shares and assets, and resets three ImportSettings
 * statics that settingsShapeTheDownloadForm changes, so later forms open with their defaults. The
 * server's properties map is not reset.
 */
package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.Clipboard;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

import stub.AssetServer;
import stub.AssetServer.Share;
import stub.AssetServer.StoredAsset;

/**
 * Creating download and upload shares through their dialogs, against the stand-in: each job ends
 * in the Share Created dialog, whose button puts the link on the clipboard.
 */
class ShareDialogsTest {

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

	@AfterEach
	void closeWindows() throws Exception {
		FxStarter.hideWindows();
		server.shares.clear();
		server.assets.clear();
		ImportSettings.downloadShareExpiry = null;
		ImportSettings.downloadSharePasswordRequired = false;
		ImportSettings.downloadSharePasswordPregenerate = false;
	}

	/** The nth field (from 0) labelled so: the node beside its label in the form's grid. */
	static Node field(Stage stage, String label, int nth) throws Exception {
		// A colon is added to the label text. nth picks among repeated labels; the download form
		// has two "Name:" labels, the share name first and the invitee name second.
		Label l = AssetActionsTest.find(stage, Label.class).stream().filter(x -> (label + ":").equals(x.getText()))
			.skip(nth).findFirst().get();
		GridPane grid = (GridPane) l.getParent();
		// The field is the node in the label's grid row at column index 4.
		return grid.getChildren().stream().filter(n -> GridPane.getRowIndex(n) == GridPane.getRowIndex(l)
			&& GridPane.getColumnIndex(n) == 4).findFirst().get();
	}

	static TextField text(Stage stage, String label, int nth) throws Exception {
		List<TextField> found = new java.util.ArrayList<>();
		AssetActionsTest.collect(field(stage, label, nth), TextField.class, found);
		// The first TextField inside the field node, which may be the field itself or a container
		// that holds it.
		return found.get(0);
	}

	static void type(Stage stage, String label, int nth, String value) throws Exception {
		AssetActionsTest.type(text(stage, label, nth), value);
	}

	/** Picks the licence of that name in the Licences field and adds it. */
	static void pickLicence(Stage stage, String name) throws Exception {
		List<ComboBox> boxes = new java.util.ArrayList<>();
		AssetActionsTest.collect(field(stage, "Licences", 0), ComboBox.class, boxes);
		ComboBox box = boxes.get(0);
		// Licences load in the background, so the test waits until the combo box has entries.
		ServiceCallsTest.await(() -> box.getItems().size() > 0);
		Button add = AssetActionsTest.button(stage, "Add");
		FxStarter.onFx(() -> {
			// Picks the entry whose key is the name and commits it. A primary MOUSE_CLICKED event
			// with a click count of 1 is then fired straight at Add.
			box.setValue(box.getItems().stream().filter(e -> name.equals(((LicenceEntry) e).getKey())).findFirst().get());
			box.commitValue(); // the editor's text goes back through the converter, as when a user picks
			Event.fireEvent(add, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
				false, false, false, false, true, false, false, true, false, false, null));
			return null;
		});
	}

	/** Presses OK until the form, once valid, has acted. */
	static void ok(Stage stage, java.util.function.BooleanSupplier done) throws Exception {
		Button ok = AssetActionsTest.button(stage, "OK");
		// Tries at most 50 times, 100 ms apart, which is about 5 seconds, then asserts the
		// condition so that a timeout fails the test.
		for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
			AssetActionsTest.click(ok);
			Thread.sleep(100);
		}
		assertTrue(done.getAsBoolean());
	}

	/** The Share Created dialog's text; presses its copy button and returns what was pasted. */
	static String[] created(String title) throws Exception {
		Stage stage = AssetActionsTest.awaitWindow(title);
		String shown = FxStarter.onFx(() -> {
			List<Text> texts = new java.util.ArrayList<>();
			AssetActionsTest.collect(stage.getScene().getRoot(), Text.class, texts);
			// Joins every Text node's string in scene order, with no separator.
			return texts.stream().map(Text::getText).reduce("", String::concat);
		});
		AssetActionsTest.click(AssetActionsTest.button(stage, "Copy Link to Clipboard"));
		String pasted = FxStarter.onFx(() -> Clipboard.getSystemClipboard().getString());
		return new String[] { shown, pasted };
	}

	/** The share of that name, or null. */
	static Share share(String name) {
		// The first match. Each test gives its shares distinct names.
		return server.shares.values().stream().filter(x -> name.equals(x.name)).findFirst().orElse(null);
	}

	static String url(Share s) {
		return "http://127.0.0.1:" + server.port() + "/shareable/" + s.token;
	}

	@Test
	void downloadShareOfASelection() throws Exception {
		StoredAsset a = server.createAsset("/proj", "a.txt");
		StoredAsset b = server.createAsset("/proj", "b.txt");
		AssetServer.Licence open = server.createLicence("Open", "Use freely.", null, null);
		Result selection = new Result(ListUtils.listOf(new AssetIdentity(a.id), new AssetIdentity(b.id)));

		CreateDownloadShareDialog dialog = new CreateDownloadShareDialog(null, new AssetIdentity(a.id), selection);
		// The label counts the two selected assets.
		assertEquals("Create Download Share (2)", dialog.getLabel());
		dialog.execute();
		Stage stage = AssetActionsTest.awaitWindow(dialog.getTitle());
		type(stage, "Name", 0, "Results");
		type(stage, "Directory Name", 0, "results");
		type(stage, "Email", 0, "ann@example.org");
		// The second "Name" field, nth 1, is the invitee's name, paired with the email above it.
		type(stage, "Name", 1, "Ann");
		type(stage, "Password", 0, "secret");
		pickLicence(stage, "Open");
		ok(stage, () -> share("Results") != null);

		Share s = share("Results");
		assertEquals(List.of(a.id, b.id), s.assets);
		assertEquals("Results", s.name);
		assertEquals("results", s.targetDirName);
		assertEquals("secret", s.password);
		assertEquals(List.of(open.id), s.licences);
		assertEquals(1, s.invitations.size());
		// Each invitation is recorded as an email followed by a name.
		assertArrayEquals(new String[] { "ann@example.org", "Ann" }, s.invitations.get(0));
		String[] shown = created("Download Share Created");
		assertTrue(shown[0].contains("emailed to 'ann@example.org'"), shown[0]);
		assertTrue(shown[0].contains(url(s)), shown[0]);
		assertEquals(url(s), shown[1]);
	}

	@Test
	void downloadShareOfACollection() throws Exception {
		StoredAsset coll = server.createAsset("/proj", "Survey");
		coll.collection = true;
		StoredAsset member = server.createAsset("/proj", "m.txt");
		coll.members.add(member.id);

		AssetIdentity identity = new AssetIdentity(coll.id);
		// reload() runs first. The window title and the Directory Name expected below both carry
		// the asset's name, Survey.
		identity.reload();
		new CreateDownloadShareAction(null, identity).execute();
		Stage stage = AssetActionsTest.awaitWindow("Create Download Share for Survey");
		assertEquals("Survey", FxStarter.onFx(text(stage, "Directory Name", 0)::getText));
		type(stage, "Name", 0, "Survey data");
		ok(stage, () -> share("Survey data") != null);
		Share s = share("Survey data");
		assertEquals(coll.id, s.collection);
		assertEquals("Survey", s.targetDirName);
		String[] shown = created("Download Share Created");
		// With no email given, the message goes straight from the fixed text to the URL.
		assertTrue(shown[0].startsWith("Your download share link has been created.\n\n" + url(s)), shown[0]);
		assertEquals(url(s), shown[1]);

		// An empty collection fails its content check: a message, no form.
		StoredAsset empty = server.createAsset("/proj", "Empty");
		empty.collection = true;
		AssetIdentity emptyIdentity = new AssetIdentity(empty.id);
		emptyIdentity.reload();
		new CreateDownloadShareAction(null, emptyIdentity).execute();
		// The check shows up as an alert window whose DialogPane content holds the message.
		ServiceCallsTest.await(() -> alertShows("Collection does not contain any assets."));
		assertNull(AssetActionsTest.window("Create Download Share for Empty"));
	}

	@Test
	void downloadShareOfANamespace() throws Exception {
		server.createNamespace("/proj/raw");
		DownloadShareForm3 form = new DownloadShareForm3(null, new NamespaceRef2("/proj/raw"));
		// Shows the namespace form directly, with its own title and a 460 by 530 size.
		DialogRunner.showForm(null, "Namespace Share", 460, 530, true, form);
		Stage stage = AssetActionsTest.awaitWindow("Namespace Share");
		// Directory Name defaults to the last segment of /proj/raw.
		assertEquals("raw", FxStarter.onFx(text(stage, "Directory Name", 0)::getText));
		type(stage, "Name", 0, "Raw data");
		type(stage, "Email", 0, "bob@example.org");
		ok(stage, () -> share("Raw data") != null);
		Share s = share("Raw data");
		assertEquals("/proj/raw", s.namespace);
		assertEquals("bob@example.org", s.invitations.get(0)[0]);
		String[] shown = created("Download Share Created");
		assertTrue(shown[0].contains("emailed to 'bob@example.org'.\n\n" + url(s)), shown[0]);
		assertEquals(url(s), shown[1]);
	}

	/** Fills an upload form as a user would: a name, Max Size 20, Add Unique Collection. */
	static Share upload(Stage stage, String name) throws Exception {
		type(stage, "Name", 0, name);
		type(stage, "Email", 0, "cy@example.org");
		List<LongSpinner> spinners = new java.util.ArrayList<>();
		AssetActionsTest.collect(field(stage, "Max Size (MB)", 0), LongSpinner.class, spinners);
		List<CheckBox> boxes = new java.util.ArrayList<>();
		AssetActionsTest.collect(field(stage, "Add Unique Collection", 0), CheckBox.class, boxes);
		FxStarter.onFx(() -> {
			spinners.get(0).setValue(20L);
			boxes.get(0).setSelected(true);
			return null;
		});
		ok(stage, () -> share(name) != null);
		Share s = share(name);
		assertEquals("upload", s.type);
		// 20 MB is 20 << 20, which is 20971520 bytes.
		assertEquals(Long.valueOf(20L << 20), s.maxSize);
		// Ticking Add Unique Collection is expected to set both createParent and multiUse on the
		// share.
		assertTrue(s.createParent);
		assertTrue(s.multiUse);
		assertEquals("cy@example.org", s.invitations.get(0)[0]);
		String[] shown = created("Upload Share Created");
		assertTrue(shown[0].contains(url(s)), shown[0]);
		assertEquals(url(s), shown[1]);
		return s;
	}

	@Test
	void uploadShareOfACollectionAsset() throws Exception {
		StoredAsset coll = server.createAsset("/proj", "Inbox");
		coll.collection = true;
		AssetIdentity identity = new AssetIdentity(coll.id);
		identity.reload();
		CreateUploadShareDialog dialog = new CreateUploadShareDialog(null, identity);
		dialog.execute();
		Share s = upload(AssetActionsTest.awaitWindow("Create Upload Share for Inbox"), "Drop box");
		assertEquals(coll.id, s.collection);
	}

	@Test
	void uploadShareOfANamespace() throws Exception {
		server.createNamespace("/proj/in");
		new CreateUploadShareDialog2(null, new NamespaceRef2("/proj/in")).execute();
		Share s = upload(AssetActionsTest.awaitWindow("Create Upload Share for /proj/in"), "Namespace drop");
		assertEquals("/proj/in", s.namespace);
	}

	static boolean alertShows(String text) {
		try {
			// Looks for any window whose root is a DialogPane, which is an alert, with content
			// text that contains the message. Exceptions count as false so that await keeps
			// polling.
			return FxStarter.onFx(() -> Window.getWindows().stream().anyMatch(w -> w.getScene() != null
				&& w.getScene().getRoot() instanceof javafx.scene.control.DialogPane
				&& ((javafx.scene.control.DialogPane) w.getScene().getRoot()).getContentText().contains(text)));
		} catch (Exception e) {
			return false;
		}
	}

	@Test
	void settingsShapeTheDownloadForm() throws Exception {
		StoredAsset a = server.createAsset("/proj", "a.txt");
		server.properties.put("download-share.expiry.default-time", "01-Mar-2031 10:00:00");
		server.properties.put("download-share.password.require", "true");
		server.properties.put("download-share.password.pregenerate", "false");
		ImportSettings.loadProperties();
		// loadProperties applies the values asynchronously, so the test waits until both the
		// expiry and the password rule are in place.
		ServiceCallsTest.await(() -> ImportSettings.getDownloadShareExpiry() != null && ImportSettings.isDownloadSharePasswordRequired());

		CreateDownloadShareDialog dialog = new CreateDownloadShareDialog(null, new AssetIdentity(a.id), null);
		dialog.execute();
		Stage stage = AssetActionsTest.awaitWindow(dialog.getTitle());
		// The expiry fills Valid To.
		List<DatePicker> pickers = new java.util.ArrayList<>();
		AssetActionsTest.collect(field(stage, "Valid To", 0), DatePicker.class, pickers);
		// The expiry "01-Mar-2031 10:00:00" shows in Valid To as the date 2031-03-01.
		assertEquals(java.time.LocalDate.of(2031, 3, 1), FxStarter.onFx(pickers.get(0)::getValue));
		// A required password: OK makes no share without one.
		type(stage, "Name", 0, "n");
		// Without a password, OK creates no share. The 300 ms pause gives a wrongly sent request
		// time to arrive.
		AssetActionsTest.click(AssetActionsTest.button(stage, "OK"));
		Thread.sleep(300);
		assertNull(share("n"));
		type(stage, "Password", 0, "pw");
		ok(stage, () -> share("n") != null);
		Share s = share("n");
		assertEquals("pw", s.password);
		// The share keeps the full parsed date and time, including 10:00, not only the day shown
		// in the picker.
		assertEquals(DateUtils.parseDateTime("01-Mar-2031 10:00:00"), s.validTo);
		// Waits for this job's created dialog before the second form opens.
		AssetActionsTest.awaitWindow("Download Share Created");

		// Pregenerate: the form opens with a generated password.
		ImportSettings.downloadSharePasswordPregenerate = true;
		dialog = new CreateDownloadShareDialog(null, new AssetIdentity(a.id), null);
		dialog.execute();
		Stage second = AssetActionsTest.awaitWindow(dialog.getTitle());
		TextField password = text(second, "Password", 0);
		// The pregenerated password fills in after the form opens. The test waits until it is 12
		// characters long.
		ServiceCallsTest.await(() -> {
			try {
				return FxStarter.onFx(password::getText).length() == 12;
			} catch (Exception e) {
				return false;
			}
		});
	}

	@Test
	void aRefusedCreateKeepsTheDialog() throws Exception {
		StoredAsset a = server.createAsset("/proj", "a.txt");
		CreateDownloadShareDialog dialog = new CreateDownloadShareDialog(null, new AssetIdentity(a.id), null);
		dialog.execute();
		Stage stage = AssetActionsTest.awaitWindow(dialog.getTitle());
		// The asset is removed after the form opens, so the create request is refused.
		server.assets.remove(a.id);
		type(stage, "Name", 0, "refused");
		AssetActionsTest.click(AssetActionsTest.button(stage, "OK"));
		Thread.sleep(500);
		assertNull(share("refused"));
		// After the refusal the form is still showing, and no created dialog appears.
		assertTrue(stage.isShowing());
		assertNull(AssetActionsTest.window("Download Share Created"));
	}
}
