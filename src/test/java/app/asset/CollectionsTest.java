package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.stage.Window;

import stub.AssetServer;
import stub.AssetServer.Model;
import stub.AssetServer.ModelEntity;
import stub.AssetServer.StoredAsset;
import stub.AssetServer.Template;

/**
 * Creating a collection in a namespace (SubCollectionDialog) and a sub-collection of a collection
 * asset (CreateSubCollectionDialog), both ending in CollectionEditor, against the stand-in.
 */
class CollectionsTest {

	static final String TITLE = "Create Sub-Collection Asset";
	static AssetServer server;

	@BeforeAll
	static void startServer() throws Exception {
		server = ServiceCallsTest.startStandIn();
		FxStarter.start();
		Model media = new Model("media");
		ModelEntity clip = new ModelEntity("clip");
		clip.root = true;
		clip.collection = true;
		clip.label = "Clip";
		media.entities.add(clip);
		media.entities.add(new ModelEntity("shot"));
		server.models.put(media.name, media);
		server.mimeTypes.addAll(List.of("image/png", "text/plain"));
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	@BeforeEach
	void allowCreate() {
		ImportSettings.collectionsCreate = true;
	}

	@AfterEach
	void closeWindows() throws Exception {
		FxStarter.onFx(() -> {
			for (Window w : List.copyOf(Window.getWindows())) {
				w.hide();
			}
			return null;
		});
		server.assets.clear();
	}

	/** The text input of the form row labelled so ("Name:"), by the order of the inputs. */
	static TextInputControl input(Stage stage, int index) throws Exception {
		return AssetActionsTest.find(stage, TextInputControl.class).stream()
			.filter(t -> !(t.getParent() instanceof ComboBox)).toList().get(index);
	}

	/** Opens the type list from the server and picks the type. */
	static void pickType(Stage stage, String type) throws Exception {
		ComboBox combo = AssetActionsTest.find(stage, ComboBox.class).get(0);
		FxStarter.onFx(() -> {
			combo.getEditor().fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
				false, false, false, false, true, false, false, true, false, false, null));
			return null;
		});
		ServiceCallsTest.await(() -> combo.getItems().contains(type));
		FxStarter.onFx(() -> {
			combo.getSelectionModel().select(type);
			return null;
		});
	}

	static void awaitMessage(String text) throws InterruptedException {
		ServiceCallsTest.await(() -> {
			try {
				return FxStarter.onFx(() -> Window.getWindows().stream().anyMatch(w -> w.getScene() != null
					&& w.getScene().getRoot() instanceof javafx.scene.control.DialogPane
					&& ((javafx.scene.control.DialogPane) w.getScene().getRoot()).getContentText().contains(text)));
			} catch (Exception e) {
				return false;
			}
		});
	}

	static void okUntil(Stage stage, java.util.function.BooleanSupplier done) throws Exception {
		for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
			AssetActionsTest.click(AssetActionsTest.button(stage, "OK"));
			Thread.sleep(100);
		}
		assertTrue(done.getAsBoolean());
	}

	static StoredAsset named(String name) {
		return server.assets.values().stream().filter(a -> name.equals(a.name)).findFirst().orElse(null);
	}

	@Test
	void createsACollectionOfTheChosenEntityInANamespace() throws Exception {
		server.createNamespace("/proj");
		server.namespaceModels.put("/proj", "media");
		server.templates.put("/proj", List.of(new Template("doc:info", "<element name=\"title\" type=\"string\"/>", "optional", null, null)));

		// Cancel in the chooser creates nothing and opens no editor.
		new SubCollectionDialog(null, ServiceCallsTest.ns("/proj")).execute();
		AssetActionsTest.click(AssetActionsTest.button(AssetActionsTest.awaitWindow("Select Entity"), "Cancel"));
		Thread.sleep(300);
		assertNull(AssetActionsTest.window(TITLE));

		new SubCollectionDialog(null, ServiceCallsTest.ns("/proj")).execute();
		Stage chooser = AssetActionsTest.awaitWindow("Select Entity");
		ComboBox entities = AssetActionsTest.find(chooser, ComboBox.class).get(0);
		assertEquals(1, entities.getItems().size(), "only the root entity type is offered");
		FxStarter.onFx(() -> {
			entities.getSelectionModel().select(0);
			return null;
		});
		Thread.sleep(100);
		AssetActionsTest.click(AssetActionsTest.button(chooser, "Select"));

		Stage stage = AssetActionsTest.awaitWindow(TITLE);
		// The template's field comes first, then name and description.
		AssetActionsTest.type((TextField) input(stage, 1), "shots");
		pickType(stage, "image/png");
		AssetActionsTest.type((TextField) input(stage, 2), "All shots");
		AssetActionsTest.type((TextField) input(stage, 0), "Reel one");
		okUntil(stage, () -> named("shots") != null);

		StoredAsset c = named("shots");
		assertTrue(c.collection);
		assertEquals("/proj", c.namespace);
		assertEquals("image/png", c.type);
		assertEquals("All shots", c.description);
		assertEquals("media:clip", c.model);
		assertEquals("<doc:info><title>Reel one</title></doc:info>", c.meta);
	}

	@Test
	void createsASubCollectionOfACollectionAsset() throws Exception {
		StoredAsset parent = server.createAsset("/lib", "albums");
		parent.collection = true;

		new CreateSubCollectionDialog(null, new AssetIdentity(parent.id)).execute();
		Stage stage = AssetActionsTest.awaitWindow(TITLE);
		AssetActionsTest.type((TextField) input(stage, 0), "summer");
		okUntil(stage, () -> named("summer") != null);
		assertEquals("/lib", named("summer").namespace);
		assertTrue(named("summer").collection);
	}

	@Test
	void anExistingCollectionOpensAndShowsItsLabel() throws Exception {
		// Update mode builds no form; without a metadata source it shows the parent alone.
		CollectionEditor editor = FxStarter.onFx(() -> new CollectionEditor(ServiceCallsTest.ns("/lib"), new Asset(7, "albums", "/lib"), null, null));
		assertNotNull(editor.getNode());
		javafx.scene.text.Text label = (javafx.scene.text.Text) AssetMeta.COLLECTION.getRenderer().render(null, true);
		assertTrue(label.getFont().getSize() > 0, "the Collection label has a size");
	}

	@Test
	void refusesATakenNameAnUnknownTypeAndADisabledProperty() throws Exception {
		StoredAsset taken = server.createAsset("/lib", "albums");

		CollectionEditor editor = FxStarter.onFx(() -> new CollectionEditor(ServiceCallsTest.ns("/lib"), null, null, null));
		List items = editor.getForm().singleGroup().items();
		arc.gui.form.FormItem name = (arc.gui.form.FormItem) items.get(0);
		arc.gui.form.FormItem type = (arc.gui.form.FormItem) items.get(1);
		// A name given at once is checked too.
		name.setValue("albums");
		type.setValue("x");
		ServiceCallsTest.await(() -> name.getValidation() != null && type.getValidation() != null);
		assertEquals("A collection already exists with that name", name.getValidation().getMessage());
		assertEquals("x is not a valid type.", type.getValidation().getMessage());
		type.setValue("text/plain");
		name.setValue("fresh");
		ServiceCallsTest.await(() -> editor.getValidity().isValid());

		// collections.create false: both dialogs stop at their check.
		server.properties.put("collections.create", "false");
		ImportSettings.loadProperties();
		ServiceCallsTest.await(() -> !ImportSettings.isCollectionsCreate());
		server.properties.remove("collections.create");
		new CreateSubCollectionDialog(null, new AssetIdentity(taken.id)).execute();
		awaitMessage("The application property collections.create is false.");
		closeWindows();
		server.createNamespace("/proj");
		new SubCollectionDialog(null, ServiceCallsTest.ns("/proj")).execute();
		awaitMessage("The application property collections.create is false.");
		assertNull(AssetActionsTest.window(TITLE));
	}
}
