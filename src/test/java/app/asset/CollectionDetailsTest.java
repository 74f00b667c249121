package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ProgressBar;
import javafx.scene.text.Text;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stub.AssetServer;

/**
 * The details pane that Main shows beside the tree, filled by
 * CollectionResolver for the selected namespace, against the stand-in; and when a failed resolve
 * is retried.
 */
class CollectionDetailsTest {

	static AssetServer server;

	@BeforeAll
	static void start() throws Exception {
		server = ServiceCallsTest.startStandIn();
		FxStarter.start();
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	@Test
	void selectedNamespaceShowsItsDetails() throws Exception {
		server.createNamespace("/projects/p1");
		server.createNamespace("/archive");
		server.namespaces.put("/projects", "Project files");
		AssetServer.NamespaceDetails d = server.details.get("/projects");
		d.creator = "ldap:joe";
		d.modifier = "ldap:ann";
		d.acls.put("user ldap:joe", List.of("namespace:access", "asset:read", "asset:modify", "asset-content:read"));
		d.quota = 1000L;
		d.quotaDescription = "Team quota";
		d.quotaOwner = "ldap:joe";
		server.createAsset("/projects/p1", "a").content = new byte[250];
		server.createAsset("/archive", "b").content = new byte[100];
		d.visibleTo.add("role staff");
		server.docTypes.put("doc:note", "<element name=\"text\" type=\"string\"/>");
		d.assetMeta = "<document type=\"doc:note\"><text>hello</text></document>";
		d.worm.put("can-alter-if", "never");
		d.worm.put("retention", "30");
		server.details.get("/archive").worm.put("trigger", "create");

		DetailsPane pane = FxStarter.onFx(() -> new DetailsPane(CollectionResolver.INSTANCE));
		FxStarter.onFx(() -> {
			pane.show(new NamespaceRef2("/projects"));
			return null;
		});
		NamespaceTreeTest.await(() -> texts(pane).contains("text:"));
		List<String> t = texts(pane);
		for (String s : List.of("Collection:", "projects", "Type:", "Namespace", "Created:", "Modified:", "Created By:",
				"ldap:joe", "Modified By:", "ldap:ann", "Description:", "Project files", "Access Controls:",
				"user ldap:joe:", "NAMESPACE", "access", "ASSET", "read, modify", "CONTENT", "read", "Quota", "750 B left",
				"250 B of 1000 B used", "Team quota", "Owner:", "Allocation:", "1000 B", "Used:", "250 B", "Available",
				"750 B", "Visible To:", "role staff", "Asset Metadata:", "doc:note", "hello", "Member WORM Policy:",
				"trigger: ", "create", "can-alter-if: ", "never", "must-have-content: ", "true", "applies-to: ", "[all]",
				"retention: ", "30 days")) {
			assertTrue(t.contains(s), s + " in " + t);
		}
		assertEquals(0.25, FxStarter.onFx(() -> find(pane.getContent(), ProgressBar.class).get(0).getProgress()));

		// No quota: no bar; no retention: no row.
		FxStarter.onFx(() -> {
			pane.show(new NamespaceRef2("/archive"));
			return null;
		});
		NamespaceTreeTest.await(() -> texts(pane).contains("archive"));
		t = texts(pane);
		assertTrue(t.contains("Member WORM Policy:"));
		assertFalse(t.contains("retention: "));
		assertFalse(t.contains("Quota:"));
		assertTrue(FxStarter.onFx(() -> find(pane.getContent(), ProgressBar.class).isEmpty()));
	}

	@Test
	void retriesOnlyWhenRetryable() throws Exception {
		// A namespace gone meanwhile: shown empty, not retried.
		server.createNamespace("/gone");
		NamespaceRef2 ref = new NamespaceRef2("/gone");
		server.namespaces.remove("/gone");
		Recorder gone = new Recorder();
		CollectionResolver.INSTANCE.resolveDetails(ref, gone, false);
		ServiceCallsTest.await(() -> gone.calls.size() > 0);
		Thread.sleep(300);
		assertEquals(List.of("empty /gone"), gone.calls);

		// A refused connection: retried.
		int closed;
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		String port = System.getProperty("server.port");
		System.setProperty("server.port", String.valueOf(closed));
		ServerRegistry.connect();
		Recorder refused = new Recorder();
		try {
			CollectionResolver.INSTANCE.resolveDetails(ref, refused, false);
			ServiceCallsTest.await(() -> refused.calls.size() > 0);
		} finally {
			System.setProperty("server.port", port);
			ServerRegistry.connect();
		}
		Thread.sleep(300);
		assertEquals(List.of("retry /gone"), refused.calls);
	}

	/** Records what the resolver hands the details callback. */
	static class Recorder implements DetailsCallback {
		final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();

		@Override
		public void onDetails(Object target, Node details) {
			calls.add("details " + ((NamespaceRef2) target).getPath());
		}

		@Override
		public void onEmpty(Object target) {
			calls.add("empty " + ((NamespaceRef2) target).getPath());
		}

		@Override
		public void retry(Object target) {
			calls.add("retry " + ((NamespaceRef2) target).getPath());
		}
	}

	static List<String> texts(DetailsPane pane) throws Exception {
		return FxStarter.onFx(() -> {
			List<String> texts = new ArrayList<>();
			for (Text t : find(pane.getContent(), Text.class)) {
				texts.add(t.getText());
			}
			return texts;
		});
	}

	static <T> List<T> find(Node node, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(node)) {
			found.add(type.cast(node));
		}
		if (node instanceof Parent) {
			for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
				found.addAll(find(child, type));
			}
		}
		return found;
	}
}
