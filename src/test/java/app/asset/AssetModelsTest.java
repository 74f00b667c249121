package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import arc.mf.model.asset.model.AssetModel;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stub.AssetServer;
import stub.AssetServer.Model;
import stub.AssetServer.ModelEntity;
import stub.AssetServer.Template;

class AssetModelsTest {

	static AssetServer server;

	@BeforeAll
	static void startServer() throws Exception {
		server = ServiceCallsTest.startStandIn();
		Model media = new Model("media");
		media.label = "Media production";
		media.description = "Clips and their shots";
		ModelEntity clip = new ModelEntity("clip");
		clip.root = true;
		clip.collection = true;
		clip.label = "Clip";
		clip.description = "A finished clip";
		clip.members.add("media:shot");
		clip.metadata.add(new Template("media:info", "<element name=\"title\" type=\"string\"/>", "mandatory", null, null));
		clip.services.put("media.render", null);
		clip.services.put("media.publish", "collection");
		media.entities.add(clip);
		media.entities.add(new ModelEntity("shot"));
		media.activities.put("editing", List.of("editor", "reviewer"));
		server.models.put(media.name, media);
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	static Object resolve(RemoteObject ref) throws Exception {
		CompletableFuture<Object> result = new CompletableFuture<>();
		ref.resolve(result::complete);
		return result.get(10, TimeUnit.SECONDS);
	}

	@Test
	void modelGivesItsRootEntityTypes() throws Exception {
		AssetModel model = (AssetModel) resolve(new AssetModelRef("media"));
		assertEquals("media", model.getName());
		assertEquals("Media production", model.getLabel());
		assertEquals("Clips and their shots", model.getDescription());

		// The sub-collection chooser offers the root types: clip, not shot.
		List<AssetType> types = model.getEntities();
		assertEquals(2, types.size());
		List<AssetType> roots = types.stream().filter(AssetType::isRoot).toList();
		assertEquals(1, roots.size());
		AssetType clip = roots.get(0);
		assertEquals("media:clip", clip.getQualifiedName());
		assertEquals("Clip", clip.toString());
		assertEquals("A finished clip", clip.getDescription());
		assertEquals(1, clip.getMetadata().size());
		// A type without a label shows its type name.
		assertEquals("shot", types.get(1).getSingularLabel());
	}

	@Test
	void entityLookupGivesTheTypeOfTheModel() throws Exception {
		AssetType clip = (AssetType) resolve(new AssetModelEntity("media:clip"));
		assertEquals("media", clip.getModel().getName());
		assertTrue(clip.isRoot());
		AssetModel model = (AssetModel) resolve(new AssetModelRef("media"));
		// Types are equal by model and type, however they were reached.
		assertEquals(model.getEntities().get(0), clip);
		// The type's model reference hands on the model it came from, without a call.
		assertSame(model, resolve(((AssetType) model.getEntities().get(0)).getModel()));
	}

	@Test
	void unknownModelsAndTypesGiveNothing() throws Exception {
		assertNull(resolve(new AssetModelRef("nosuch")));
		assertNull(resolve(new AssetModelEntity("media:nosuch")));
		assertNull(resolve(new AssetModelEntity("nosuch:clip")));
	}
}
