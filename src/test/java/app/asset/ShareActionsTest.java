/*
 * Checks the menu offered for a share and the copy-link, disable, enable, destroy and password
 * actions, against shares held by the AssetServer, with JavaFX running. Setup reuses
 * ServiceCallsTest.startStandIn, registers the services and starts the FX toolkit, in that order.
 * startAction waits up to 10 seconds for ShareableHandler's TaskCallback result. run executes an
 * action on the FX thread, as the menu would. resolved gives a Shareable that has been resolved
 * through SharesTest.resolve, so its access link is loaded before an action uses it.
 */
package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import javafx.scene.input.Clipboard;
import javafx.stage.Stage;
import stub.AssetServer;
import stub.AssetServer.Share;

class ShareActionsTest {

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
		// Only shares are cleared here, so assets created by one test remain for the next.
		server.shares.clear();
	}

	/** What startAction's future completes with. */
	static Object startAction(Shareable share, Result selection, boolean restart) throws Exception {
		CompletableFuture<Object> menu = new CompletableFuture<>();
		ShareableHandler.INSTANCE.startAction(null, share, selection, restart).then(new TaskCallback<Object>() {
			@Override
			public void onResult(Object result) {
				menu.complete(result);
			}
		});
		return menu.get(10, TimeUnit.SECONDS);
	}

	/** Runs a menu entry as the menu does, on the JavaFX thread. */
	static void run(Runnable entry) throws Exception {
		FxStarter.onFx(() -> {
			entry.run();
			return null;
		});
	}

	static List<String> labels(ActionMenu menu) {
		// Every entry must be an AssetAction2, read by its label, or a ListActionDialog, read by
		// its description. Any other type would fail the cast.
		return menu.actions.stream().map(a -> a instanceof AssetAction2 ? ((AssetAction2) a).getLabel()
				: ((ListActionDialog) a).getDescription()).toList();
	}

	static Shareable resolved(Share s) throws Exception {
		Shareable share = new Shareable(s.id, s.type, s.name);
		SharesTest.resolve(share);
		return share;
	}

	@Test
	void theMenuOffersTheActionsTheShareAllows() throws Exception {
		Share s = server.createShare("download", "/proj", "mine");
		s.password = "secret";
		Shareable share = new Shareable(s.id, s.type, s.name);
		ShareActionMenu menu = (ShareActionMenu) startAction(share, null, false);
		// An enabled share that has a password offers five entries. The JavaFX menu, read on the
		// FX thread, also holds five items.
		assertEquals(List.of("Copy Link to Clipboard", "Disable", "Destroy this shareable", "Details", "Remove Password"), labels(menu));
		assertEquals(5, FxStarter.onFx(() -> menu.menu.getItems().size()));

		// Once the share is disabled and has no password, Disable turns into Enable and Remove
		// Password disappears. With restart true, only the copy entry is offered.
		s.enabled = false;
		s.password = null;
		assertEquals(List.of("Copy Link to Clipboard", "Enable", "Destroy this shareable", "Details"),
				labels((ActionMenu) startAction(share, null, false)));
		assertEquals(List.of("Copy Link to Clipboard"), labels((ActionMenu) startAction(share, null, true)));

		server.shares.clear();
		// When the share no longer exists on the server, the future completes with null instead of
		// a menu.
		assertNull(startAction(share, null, false));
	}

	@Test
	void copyLinkPutsTheUrlOnTheClipboard() throws Exception {
		Shareable share = resolved(server.createShare("download", "/proj", "mine"));
		run(() -> new CopyLinkAction(null, share).execute());
		Stage notice = AssetActionsTest.awaitWindow("Link Copied");
		assertEquals(((AccessLink) share.getAccessLink()).getUrl(), FxStarter.onFx(() -> Clipboard.getSystemClipboard().getString()));
		// The copied URL ends with /shareable/ followed by the token the server gave this share.
		assertTrue(((AccessLink) share.getAccessLink()).getUrl().endsWith("/shareable/" + server.shares.get(share.getId()).token));
		AssetActionsTest.click(AssetActionsTest.button(notice, "Close"));
	}

	@Test
	void disableAsksThenDisablesAndEnableEnables() throws Exception {
		Share s = server.createShare("download", "/proj", "mine");
		ShareListView view = ShareListTest.showList();
		ServiceCallsTest.await(() -> view.getTable().getItems().size() == 1);
		Shareable share = resolved(s);

		run(() -> new DisableShareAction(null, share).execute());
		AssetActionsTest.click(AssetActionsTest.button(AssetActionsTest.awaitWindow("Disable Share"), "Cancel"));
		// The pause gives a wrongly sent request time to arrive. The share must still be enabled
		// and ready after Cancel.
		Thread.sleep(300);
		assertTrue(s.enabled);
		assertTrue(share.isReady());

		run(() -> new DisableShareAction(null, share).execute());
		AssetActionsTest.click(AssetActionsTest.button(AssetActionsTest.awaitWindow("Disable Share"), "OK"));
		// After OK the share is disabled on the server and no longer ready locally. The list row
		// keeps the same Shareable object.
		ServiceCallsTest.await(() -> !s.enabled && !share.isReady());
		ServiceCallsTest.await(() -> view.getTable().getItems().get(0).getValue() == share);

		run(() -> new EnableShareAction(null, share).execute());
		ServiceCallsTest.await(() -> s.enabled);
	}

	@Test
	void destroyRemovesTheSelectionHoldingTheShare() throws Exception {
		Share s1 = server.createShare("download", "/proj", "one");
		Share s2 = server.createShare("upload", "/proj", "two");
		Share s3 = server.createShare("upload", "/proj", "three");
		ShareListView view = ShareListTest.showList();
		ServiceCallsTest.await(() -> view.getTable().getItems().size() == 3);
		Shareable one = resolved(s1);
		Shareable two = resolved(s2);

		// The share being destroyed is one, but the selection holds one and two, and both go. Only
		// s3 is left on the server and in the list.
		run(() -> new DestroyShareableDialog(null, one, List.of(one, two)).execute());
		AssetActionsTest.click(AssetActionsTest.button(AssetActionsTest.awaitWindow("Destroy this shareable"), "OK"));
		ServiceCallsTest.await(() -> server.shares.keySet().equals(java.util.Set.of(s3.id)));
		ServiceCallsTest.await(() -> view.getTable().getItems().size() == 1);
		assertEquals(s3.id, ShareListTest.rows(view).get(0).get("id"));
	}

	@Test
	void passwordsAreRemovedAndSet() throws Exception {
		Share s = server.createShare("upload", "/proj", "mine");
		s.password = "secret";
		ShareListTest.showList();
		Shareable share = resolved(s);
		run(() -> new RemovePasswordAction(null, share).execute());
		ServiceCallsTest.await(() -> s.password == null);
		// changePassword goes through the share's access link. SharesTest.change returns true when
		// the callback reports success.
		assertTrue(SharesTest.change(cb -> ((AccessLink) share.getAccessLink()).changePassword("other", cb)));
		assertEquals("other", s.password);
	}
}
