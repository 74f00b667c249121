package app.asset;

import static app.asset.AssetActionsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import javafx.scene.control.Button;
import javafx.stage.Stage;

import stub.AssetServer;
import stub.AssetServer.StoredAsset;

/**
 * Destroying collection assets through DestroyCollectionAction, against the stand-in.
 */
class DestroyCollectionTest {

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

	static StoredAsset collection(AssetServer server, String ns, String name, StoredAsset... members) {
		StoredAsset c = server.createAsset(ns, name);
		c.collection = true;
		for (StoredAsset m : members) {
			// Members are added by id, so a member can itself be a collection; this is how the
			// first test nests sub inside A.
			c.members.add(m.id);
		}
		return c;
	}

	static AssetIdentity loaded(StoredAsset a) {
		AssetIdentity id = new AssetIdentity(a.id);
		// The identity is reloaded before it is handed to an action.
		id.reload();
		return id;
	}

	@Test
	void destroysBothCollectionsWithAllTheyHold() throws Exception {
		StoredAsset s1 = server.createAsset("/c", "s1");
		StoredAsset sub = collection(server, "/c", "sub", s1);
		StoredAsset a1 = server.createAsset("/c", "a1");
		// A holds a1 and sub, sub holds s1, and B holds b1; other sits outside both collections.
		StoredAsset a = collection(server, "/c", "A", a1, sub);
		StoredAsset b1 = server.createAsset("/c", "b1");
		StoredAsset b = collection(server, "/c", "B", b1);
		StoredAsset other = server.createAsset("/c", "other");
		AssetIdentity ia = loaded(a);

		DestroyCollectionAction action = new DestroyCollectionAction(null, ia, new Result(List.of(ia, loaded(b))));
		// Two selected identities give two checks, and the content check comes third.
		assertEquals(3, action.checks.size(), "a check each, then the content check");
		assertInstanceOf(ContainsContentPrecondition.class, action.checks.get(2));
		action.execute();
		Stage stage = awaitWindow("Destroy A plus 1 other...");
		ServiceCallsTest.await(() -> shows(stage,
				"Warning: the collection contains 4 asset(s), which will also be destroyed."));
		click(button(stage, "OK"));
		// Only other remains: both collections and everything below them are gone.
		ServiceCallsTest.await(() -> server.assets.keySet().equals(java.util.Set.of(other.id)));
		assertFalse(server.assets.containsKey(s1.id) || server.assets.containsKey(b1.id));
	}

	@Test
	void oneGoneMeanwhileFailsItsCheckAndNothingGoes() throws Exception {
		StoredAsset a = collection(server, "/c", "A", server.createAsset("/c", "a1"));
		StoredAsset b = collection(server, "/c", "B");
		AssetIdentity ia = loaded(a);
		AssetIdentity ib = loaded(b);
		// B is removed on the server after its identity was loaded, so its check fails when the
		// action runs.
		server.assets.remove(b.id);

		new DestroyCollectionAction(null, ia, new Result(List.of(ia, ib))).execute();
		ServiceCallsTest.await(() -> ShareDialogsTest.alertShows("Asset$ExNotFound"));
		assertNull(window("Destroy A plus 1 other..."));
		// Nothing was destroyed: A and a1 remain, since B was already removed.
		assertEquals(2, server.assets.size());
	}

	@Test
	void titleAndEmptyCollection() throws Exception {
		StoredAsset a = collection(server, "/c", "A");
		AssetIdentity ia = loaded(a);
		AssetIdentity ib = loaded(collection(server, "/c", "B"));
		AssetIdentity ic = loaded(collection(server, "/c", "C"));
		// Three selected give "plus 2 others", two give "plus 1 other", and a null list gives only
		// the first name.
		assertEquals("Destroy A plus 2 others...", new DestroyCollectionAction(null, ia, new Result(List.of(ia, ib, ic))).getTitle());
		assertEquals("Destroy A...", new DestroyCollectionAction(null, ia, null).getTitle());

		// An empty collection: no warning, and OK destroys it.
		new DestroyCollectionAction(null, ia, new Result(List.of(ia))).execute();
		Stage stage = awaitWindow("Destroy A...");
		Button ok = button(stage, "OK");
		// Gives a warning time to appear if one would, so its absence below means something.
		Thread.sleep(300);
		assertFalse(find(stage, javafx.scene.control.Label.class).stream().anyMatch(l -> l.getText() != null && l.getText().startsWith("Warning")));
		click(ok);
		// The destroy runs asynchronously, so this waits for A to leave the store.
		ServiceCallsTest.await(() -> !server.assets.containsKey(a.id));
	}
}
