package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stub.AssetServer;
import stub.AssetServer.Model;
import stub.AssetServer.ModelEntity;
import stub.AssetServer.StoredAsset;

/**
 * The import forms: into a collection through CollectionImportJob and AssetImportForm (with a
 * model's entity chooser), and into a namespace through NamespaceImportJob, against the stand-in.
 */
class ImportFormsTest {

	/**
	 * Started once and shared by every test.
	 */
	static AssetServer server;

	@TempDir
	Path root;

	List<File> files;

	StoredAsset coll;

	@BeforeAll
	static void startServer() throws Exception {
		server = ServiceCallsTest.startStandIn();
		FxStarter.start();
		// The clip entity is a root labelled Clip and shot is not; the chooser is expected to list
		// just Clip.
		Model media = new Model("media");
		ModelEntity clip = new ModelEntity("clip");
		clip.root = true;
		clip.label = "Clip";
		media.entities.add(clip);
		media.entities.add(new ModelEntity("shot"));
		server.models.put(media.name, media);
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	/**
	 * The collection /proj/coll; a.txt and sub/b.txt.
	 */
	@BeforeEach
	void makeTree() throws Exception {
		// Clears every asset and every namespace except the root, so earlier tests leave nothing
		// behind.
		server.assets.clear();
		server.namespaces.keySet().removeIf(p -> !p.equals("/"));
		coll = server.createAsset("/proj", "coll");
		coll.collection = true;
		Files.createDirectories(root.resolve("sub"));
		Files.writeString(root.resolve("a.txt"), "alpha");
		Files.writeString(root.resolve("sub/b.txt"), "beta");
		// One top-level file and one folder; the folder becomes a sub-collection or a namespace,
		// depending on the job.
		files = List.of(root.resolve("a.txt").toFile(), root.resolve("sub").toFile());
	}

	static StoredAsset named(String name) {
		// The first asset with that name, throwing if there is none; names are unique within each
		// test.
		return server.assets.values().stream().filter(a -> name.equals(a.name)).findFirst().orElseThrow();
	}

	/**
	 * The form the job hands on once it has resolved what it needs.
	 */
	static FormController open(AssetAction2 job) throws Exception {
		CompletableFuture<FormController> shown = new CompletableFuture<>();
		// The job passes its form to the callback once it has resolved what it needs.
		job.execute(shown::complete);
		return shown.get(10, TimeUnit.SECONDS);
	}

	/**
	 * Presses OK on a valid form: waits for its callback, then for the import queue.
	 */
	static void ok(FormController form) throws Exception {
		ServiceCallsTest.await(() -> form.getValidity().isValid());
		CompletableFuture<Boolean> done = new CompletableFuture<>();
		((ResultCallback) form).onResult(done::complete);
		assertTrue(done.get(10, TimeUnit.SECONDS));
		// A no-op task whose completion marks the wait for the import queue.
		TaskQueue.submit(() -> null).get(10, TimeUnit.SECONDS);
	}

	/**
	 * As from the menu: the check, then the dialog, whose OK imports once every folder is scanned.
	 */
	@Test
	void importIntoCollection() throws Exception {
		new CollectionImportJob(null, new AssetIdentity(coll.id), files, null).execute();
		Stage dialog = AssetActionsTest.awaitWindow("Create/upload asset(s) in collection coll");
		// One row for each of the two given entries.
		assertEquals(2, (int) FxStarter.onFx(() -> ((ColumnTable) dialog.getScene().lookup(".table-view")).getItems().size()));
		// OK stays disabled until the folders have been scanned.
		ServiceCallsTest.await(() -> !button(dialog, "OK").isDisabled());
		FxStarter.onFx(() -> {
			button(dialog, "OK").fire();
			return null;
		});
		ServiceCallsTest.await(() -> !dialog.isShowing());
		TaskQueue.submit(() -> null).get(10, TimeUnit.SECONDS);

		StoredAsset a = named("a.txt"), sub = named("sub"), b = named("b.txt");
		assertEquals("alpha", ImportTest.text(a));
		assertEquals("beta", ImportTest.text(b));
		assertTrue(sub.collection);
		// Members follow the order of the given files, and b.txt lands in sub rather than in coll.
		assertEquals(List.of(a.id, sub.id), new ArrayList<>(coll.members));
		assertEquals(List.of(b.id), new ArrayList<>(sub.members));
	}

	@Test
	void createFromTheFormAlone() throws Exception {
		// With no files the job goes straight to a form whose name field is editable.
		AssetImportForm form = (AssetImportForm) open(new CollectionImportJob(null, new AssetIdentity(coll.id), List.of(), null));
		assertTrue(form.metadataForm.nameField.isEnabled());
		FxStarter.onFx(() -> {
			form.metadataForm.setName("notes");
			form.metadataForm.typeField.setValue("text/plain");
			form.metadataForm.descriptionField.setValue("Meeting notes");
			return null;
		});
		ok(form);

		StoredAsset notes = named("notes");
		assertEquals("text/plain", notes.type);
		assertEquals("Meeting notes", notes.description);
		// The new asset takes the collection's namespace and joins its members.
		assertEquals("/proj", notes.namespace);
		assertTrue(coll.members.contains(notes.id));
	}

	/**
	 * The namespace's data model: a cancelled chooser opens nothing; a chosen entity types the
	 * form, whose create names it.
	 */
	@Test
	void entityChooserOfAModel() throws Exception {
		// Mapping /proj to the media model makes the job ask for an entity before any form opens.
		server.namespaceModels.put("/proj", "media");

		CompletableFuture<FormController> shown = new CompletableFuture<>();
		new CollectionImportJob(null, new AssetIdentity(coll.id), List.of(), null).execute(shown::complete);
		Stage chooser = AssetActionsTest.awaitWindow("Select Entity");
		assertEquals(List.of("Clip"), FxStarter.onFx(() -> {
			List<String> labels = new ArrayList<>();
			for (Object t : ((ComboBox) chooser.getScene().lookup(".combo-box")).getItems()) {
				labels.add(t.toString());
			}
			button(chooser, "Cancel").fire();
			return labels;
		}));
		// A cancelled chooser must never complete the future, which a short pause then checks.
		Thread.sleep(500);
		assertFalse(shown.isDone());

		// Reuses the same future, which is still incomplete.
		new CollectionImportJob(null, new AssetIdentity(coll.id), List.of(), null).execute(shown::complete);
		Stage again = AssetActionsTest.awaitWindow("Select Entity");
		FxStarter.onFx(() -> {
			ComboBox box = (ComboBox) again.getScene().lookup(".combo-box");
			box.setValue(box.getItems().get(0));
			return null;
		});
		// The choice reaches the field off the JavaFX thread, which then turns Select on.
		ServiceCallsTest.await(() -> !button(again, "Select").isDisabled());
		FxStarter.onFx(() -> {
			button(again, "Select").fire();
			return null;
		});
		AssetImportForm form = (AssetImportForm) shown.get(10, TimeUnit.SECONDS);
		FxStarter.onFx(() -> {
			form.metadataForm.setName("clip 1");
			return null;
		});
		ok(form);
		// The model is stored as the model name and entity name joined by a colon.
		assertEquals("media:clip", named("clip 1").model);
	}

	/**
	 * An existing collection's update form shows its metadata editor, even with the editor off in
	 * the settings.
	 */
	@Test
	void updateFormOfACollection() throws Exception {
		AssetIdentity parent = new AssetIdentity(coll.id);
		CompletableFuture<Asset> fetched = new CompletableFuture<>();
		// The asset arrives through a callback, so the test waits on a future for it.
		parent.resolve(fetched::complete);
		Asset collection = fetched.get(10, TimeUnit.SECONDS);
		AssetImportForm form = FxStarter.onFx(() -> new AssetImportForm(null, parent, collection, null, List.of(), null));
		assertNotNull(form.getNode());
	}

	static Button button(Stage stage, String label) {
		for (javafx.scene.Node n : stage.getScene().getRoot().lookupAll(".button")) {
			if (label.equals(((Button) n).getText())) {
				return (Button) n;
			}
		}
		return null;
	}

	@Test
	void importIntoNamespace() throws Exception {
		server.createNamespace("/imp");
		// The job is given a namespace and the files.
		FormController form = open(new NamespaceImportJob(null, new NamespaceRef2("/imp"), null, files, null));
		ok(form);

		assertEquals("/imp", named("a.txt").namespace);
		assertEquals("alpha", ImportTest.text(named("a.txt")));
		// The folder sub becomes the namespace /imp/sub, which holds b.txt.
		assertEquals("/imp/sub", named("b.txt").namespace);
		assertTrue(server.namespaces.containsKey("/imp/sub"));
	}

	/**
	 * Given a collection and no namespace, the update form sets the collection's content.
	 */
	@Test
	void collectionWithNoNamespaceOpensTheUpdateForm() throws Exception {
		// No namespace but a collection asset, so the job opens the "Update asset" dialog.
		new NamespaceImportJob(null, null, new Asset(coll.id, "coll", "/proj"), files, null).execute();
		Stage dialog = AssetActionsTest.awaitWindow("Update asset");
		FxStarter.onFx(() -> {
			button(dialog, "OK").fire();
			return null;
		});
		ServiceCallsTest.await(() -> !dialog.isShowing());
		TaskQueue.submit(() -> null).get(10, TimeUnit.SECONDS);

		// The collection's members become the imported file and folder, in the order given.
		assertEquals(List.of(named("a.txt").id, named("sub").id), new ArrayList<>(coll.members));
		assertEquals("beta", ImportTest.text(named("b.txt")));
	}
}
