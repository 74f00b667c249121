/*
 * Exercises MoveAssetPolicy's drop answers and confirmed moves, and adds members with
 * CollectionAddMembers and CollectionAddCallback, against the AssetServer. JavaFX is started so
 * that confirmation windows can be shown and clicked. Helpers imported from AssetActionsTest and
 * DestroyCollectionTest build collections and find windows and buttons. canDrop may first answer
 * MAYBE while it checks the server, so settled polls until the answer is final. After each test,
 * windows are hidden and assets cleared. A test that removes a service registration restores it in
 * a finally block.
 */
package app.asset;

import static app.asset.AssetActionsTest.*;
import static app.asset.DestroyCollectionTest.collection;
import static app.asset.DestroyCollectionTest.loaded;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import arc.gui.jfx.widget.tree.TreeDragView;
import arc.mf.client.util.Fuzzy;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import stub.AssetServer;
import stub.AssetServer.StoredAsset;

/**
 * Moving assets and a search's results into a collection through MoveAssetPolicy, and adding
 * members through CollectionAddCallback, against the stand-in.
 */
class MoveIntoCollectionTest {

	static AssetServer server;

	@BeforeAll
	static void startServer() throws Exception {
		server = ServiceCallsTest.startStandIn();
		FxStarter.start();
		// Registers the services the policy checks for privileges. canDropAnswers removes
		// asset.move and calls this again to restore it.
		ServiceRegistrar.register();
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	@AfterEach
	void closeWindows() throws Exception {
		FxStarter.hideWindows();
		// Clears assets so that the next test's membership checks start empty.
		server.assets.clear();
	}

	/** The answer once it is no longer MAYBE. */
	static DropResult settled(MoveAssetPolicy policy, Object dragged) throws Exception {
		// The array slot lets the lambda keep the last answer it computed, which is then returned.
		DropResult[] r = new DropResult[1];
		ServiceCallsTest.await(() -> (r[0] = policy.canDrop(dragged)).answer != Fuzzy.MAYBE);
		return r[0];
	}

	static void assertAnswer(Fuzzy answer, String message, DropResult r) {
		// Answer and message are compared as one string, so a failure shows both.
		assertEquals(answer + " " + message, r.answer + " " + r.message);
	}

	/** A node in a shown window, for a drop to land on. */
	static Node target() throws Exception {
		// Built on the FX thread because a Stage must be created and shown there. The returned
		// label is the anchor passed to confirmDrop.
		return FxStarter.onFx(() -> {
			Label l = new Label("target");
			Stage s = new Stage();
			s.setScene(new javafx.scene.Scene(new StackPane(l), 100, 100));
			s.show();
			return l;
		});
	}

	static String text(Stage stage) throws Exception {
		return find(stage, Text.class).stream().map(Text::getText).collect(Collectors.joining());
	}

	static Set<String> registered() throws Exception {
		// Reads ServiceRegistry's private static set of registered service names by reflection, so
		// a test can remove one and see the policy refuse.
		java.lang.reflect.Field f = ServiceRegistry.class.getDeclaredField("registered");
		f.setAccessible(true);
		return (Set<String>) f.get(null);
	}

	@Test
	void canDropAnswers() throws Exception {
		StoredAsset a = server.createAsset("/m", "a");
		StoredAsset in = server.createAsset("/m", "in");
		StoredAsset z = collection(server, "/m", "Z");
		StoredAsset x = collection(server, "/m", "X", in, z);
		StoredAsset p = collection(server, "/m", "P", x);
		// X holds in and Z, P holds X, and Y is empty. The policy below targets X.
		StoredAsset y = collection(server, "/m", "Y");
		MoveAssetPolicy policy = new MoveAssetPolicy(new AssetCollection(x.id));

		AssetIdentity ia = new AssetIdentity(a.id);
		// The first call for a plain asset answers MAYBE while the check runs on the server.
		assertAnswer(Fuzzy.MAYBE, "Checking...", policy.canDrop(ia));
		assertAnswer(Fuzzy.YES, "Move to collection: X", settled(policy, ia));
		// Dropping X onto itself is refused at once, with no wait.
		assertAnswer(Fuzzy.NO, "Cannot move into self", policy.canDrop(new AssetIdentity(x.id)));
		// in is already a member of X.
		assertAnswer(Fuzzy.NO, "Cannot move into same parent.", settled(policy, new AssetIdentity(in.id)));
		assertAnswer(Fuzzy.NO, "Cannot have namespaces in collection assets", policy.canDrop(ServiceCallsTest.ns("/m")));
		// Search results and files are answered YES at once, without settling.
		assertAnswer(Fuzzy.YES, "Move results to asset: X", policy.canDrop(new ResultAsset(1, "namespace='/m'")));
		assertAnswer(Fuzzy.YES, "Import file into collection: X", policy.canDrop(new File("f.txt")));

		// Collections: one not in X goes, one in X already or one that holds X does not.
		AssetCollection cy = (AssetCollection) load(new AssetCollection(y.id));
		assertAnswer(Fuzzy.YES, "Move to collection: X", settled(policy, cy));
		// A YES for a collection also fills the drag view with a label naming the dragged asset.
		TreeDragView view = (TreeDragView) DragContext.instance().getView();
		assertEquals("Asset: Y", view.getChildrenUnmodifiable().stream().map(l -> ((Label) l).getText()).collect(Collectors.joining(" ")));
		assertAnswer(Fuzzy.NO, "The collection 'Z' already exists in this collection.", policy.canDrop(load(new AssetCollection(z.id))));
		// P holds X, so moving P into X would put a parent inside its own sub-collection.
		assertAnswer(Fuzzy.NO, "Cannot move parent into sub-collection", policy.canDrop(load(new AssetCollection(p.id))));

		// Without the move privilege.
		registered().remove("asset.move");
		try {
			assertAnswer(Fuzzy.NO, "Permission denied to move assets.", policy.canDrop(ia));
			assertAnswer(Fuzzy.NO, "Permission denied to move assets.", policy.canDrop(cy));
		} finally {
			ServiceRegistrar.register();
		}
	}

	/**
	 * Reloads the identity in place and returns the same object, so it can be passed straight to
	 * the policy.
	 */
	static AssetIdentity load(AssetIdentity id) {
		id.reload();
		return id;
	}

	@Test
	void policiesDefaultToNo() {
		List<DropResult> confirmed = new ArrayList<>();
		// Overrides nothing, so it shows the interface defaults: DENIED from canDrop, and DENIED
		// passed to the confirm callback.
		DropPolicy none = new DropPolicy() {
		};
		assertSame(DropResult.DENIED, none.canDrop(new AssetIdentity(1)));
		none.confirmDrop(null, List.of(new AssetIdentity(1)), confirmed::add);
		assertEquals(List.of(DropResult.DENIED), confirmed);
	}

	@Test
	void confirmedMoveOfTwoAssets() throws Exception {
		StoredAsset a = server.createAsset("/m", "A");
		StoredAsset b = server.createAsset("/m", "B");
		StoredAsset c = server.createAsset("/m", "C");
		StoredAsset y = collection(server, "/m", "Y", a, b, c);
		StoredAsset x = collection(server, "/m", "X");
		MoveAssetPolicy policy = new MoveAssetPolicy((AssetCollection) load(new AssetCollection(x.id)));
		List<DropResult> confirmed = new ArrayList<>();

		// The callback gets ALLOWED once the confirmation window opens, before OK is clicked. The
		// move itself only happens on OK.
		policy.confirmDrop(target(), List.of(load(new AssetIdentity(a.id)), load(new AssetIdentity(b.id))), confirmed::add);
		Stage stage = awaitWindow("Move Assets");
		assertTrue(text(stage).startsWith("Confirm move of A, B into X"), text(stage));
		assertEquals(List.of(DropResult.ALLOWED), confirmed);
		click(button(stage, "OK"));
		// Moving into X takes a and b out of Y, leaving only c there.
		ServiceCallsTest.await(() -> x.members.equals(Set.of(a.id, b.id)));
		assertEquals(Set.of(c.id), y.members);

		// No: nothing changes.
		policy.confirmDrop(target(), List.of(load(new AssetIdentity(c.id))), confirmed::add);
		// A single asset gives the singular window title.
		Stage one = awaitWindow("Move Asset");
		click(button(one, "Cancel"));
		// Cancel makes no server call that could be awaited, so the test sleeps briefly before
		// checking that nothing changed.
		Thread.sleep(300);
		assertEquals(Set.of(a.id, b.id), x.members);
		assertEquals(Set.of(c.id), y.members);
	}

	@Test
	void movesASearchsResults() throws Exception {
		StoredAsset r1 = server.createAsset("/r", "r1");
		StoredAsset r2 = server.createAsset("/r", "r2");
		StoredAsset r3 = server.createAsset("/s", "r3");
		server.createAsset("/s", "stays");
		StoredAsset x = collection(server, "/m", "X");
		MoveAssetPolicy policy = new MoveAssetPolicy((AssetCollection) load(new AssetCollection(x.id)));

		// Namespace /r matches r1 and r2 and the name match finds r3. "stays" matches neither
		// search, which gives 3 assets.
		policy.confirmDrop(target(), List.of(new ResultAsset(7, "namespace='/r'"), new ResultAsset(8, "name='r3'")), r -> {});
		Stage stage = awaitWindow("Move Assets");
		assertTrue(text(stage).startsWith("Confirm move of 3 asset(s) into:"), text(stage));
		click(button(stage, "OK"));
		ServiceCallsTest.await(() -> x.members.equals(Set.of(r1.id, r2.id, r3.id)));
		Stage done = awaitWindow("Asset Move");
		assertTrue(text(done).startsWith("Finished moving 3 of 3 asset(s)."), text(done));

		// A search that selects nothing moves nothing.
		policy.confirmDrop(target(), List.of(new ResultAsset(9, "namespace='/none'")), r -> {});
		// Errors while the window is still opening count as not yet shown.
		ServiceCallsTest.await(() -> {
			try {
				Stage s = window("Move Assets");
				return s != null && text(s).startsWith("Cannot move as no assets were selected");
			} catch (Exception e) {
				return false;
			}
		});
		assertEquals(3, x.members.size());
	}

	@Test
	void addMembersAnsweredByTheCallback() throws Exception {
		StoredAsset m1 = server.createAsset("/m", "m1");
		StoredAsset m2 = server.createAsset("/m", "m2");
		StoredAsset c = collection(server, "/m", "C");
		AssetIdentity ic = new AssetIdentity(c.id);
		CompletableFuture<Boolean> changed = new CompletableFuture<>();
		// The first state check is awaited before C is renamed. The rename then counts as a change
		// against the recorded state, and the monitor reports it once the add prompts another
		// check.
		AssetStateMonitor.watch(ic, () -> changed.complete(true));
		AssetStateMonitor.checkState();
		ServiceCallsTest.await(() -> !AssetStateMonitor.checking);
		c.name = "C2";

		CompletableFuture<Boolean> added = new CompletableFuture<>();
		new CollectionAddMembers(ic, List.of(new AssetIdentity(m1.id), new AssetIdentity(m2.id)))
				.execute(new CollectionAddCallback(ic, added::complete));
		assertTrue(added.get(5, TimeUnit.SECONDS));
		assertEquals(Set.of(m1.id, m2.id), c.members);
		assertTrue(changed.get(5, TimeUnit.SECONDS), "the state monitor heard of the change");

		// With C gone, the callback gets false instead of the call failing.
		server.assets.remove(c.id);
		CompletableFuture<Boolean> gone = new CompletableFuture<>();
		new CollectionAddMembers(ic, List.of(new AssetIdentity(m1.id))).execute(new CollectionAddCallback(ic, gone::complete));
		assertFalse(gone.get(5, TimeUnit.SECONDS));
	}
}
