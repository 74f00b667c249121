/*
 * Runs the asset, collection, namespace and session command services against an AssetServer in the
 * same JVM, then reads its in-memory maps to see what each call changed. startStandIn is also used
 * by the other test classes to get a running server and a connected ServerRegistry. Before each
 * test, clearStore empties the assets and every namespace except the root; sessions, shares and
 * properties are not reset there. call turns a service's callback into a blocking wait. await
 * polls until a condition holds or about five seconds pass.
 */
package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import arc.mf.client.ServerClient;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stub.AssetServer;
import stub.AssetServer.StoredAsset;

class ServiceCallsTest {

	static AssetServer server;

	/**
	 * Starts a stand-in on a free loopback port and points the client at it.
	 */
	static AssetServer startStandIn() throws Exception {
		AssetServer standIn = new AssetServer();
		// Port 0 asks the OS for any free port. port() then reports the port actually bound, and
		// that port goes into the server.port system property before ServerRegistry.connect() is
		// called.
		standIn.start(0);
		System.setProperty("server.port", String.valueOf(standIn.port()));
		ServerRegistry.connect();
		return standIn;
	}

	@BeforeAll
	static void startServer() throws Exception {
		server = startStandIn();
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	@BeforeEach
	void clearStore() {
		// The removeIf keeps only the "/" key, so namespaces such as "/proj" or "/archive" from an
		// earlier test are dropped.
		server.assets.clear();
		server.namespaces.keySet().removeIf(p -> !p.equals("/"));
	}

	static Object call(AbstractCommandService service) throws Exception {
		// The service hands its answer to result::complete. get then blocks for at most 10 seconds
		// and throws TimeoutException if the callback never runs. A failed call hands over null,
		// as failedCallAnswersNullAndClosedConnectionRefuses expects.
		CompletableFuture<Object> result = new CompletableFuture<>();
		service.execute(result::complete);
		return result.get(10, TimeUnit.SECONDS);
	}

	static NamespaceRef2 ns(String path) {
		// The name is the text after the last slash: "/p/q'x" gives "q'x" and "/archive" gives
		// "archive". For "/" it gives an empty name.
		return new NamespaceRef2(new Collection2(path, path.substring(path.lastIndexOf('/') + 1)));
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls at most 200 times, 25 ms apart, which is about 5 seconds. It then checks the
		// condition once more so that a timeout fails the test.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	void assetCalls() throws Exception {
		StoredAsset a = server.createAsset("/proj", "a.txt");
		StoredAsset b = server.createAsset("/proj", "b.txt");
		StoredAsset coll = server.createAsset("/proj", "coll");
		StoredAsset other = server.createAsset("/proj", "other");
		server.createNamespace("/archive");

		assertEquals(true, call(new AssetExists("/proj/a.txt")));
		assertEquals(false, call(new AssetExists("/proj/none")));

		assertEquals(true, call(new AssetRename(null, a.id, "renamed.txt")));
		assertEquals("renamed.txt", a.name);

		// a is first made a member of coll and then moved into other. The asserts show that the
		// move takes a out of coll.
		assertEquals(true, call(new CollectionAddMembers(new AssetIdentity(coll.id), List.of(new AssetIdentity(a.id)))));
		assertEquals(true, call(new AssetMove(new AssetIdentity(other.id), List.of(new AssetIdentity(a.id)))));
		assertFalse(coll.members.contains(a.id));
		assertTrue(other.members.contains(a.id));

		// The move to /archive with the flag true also takes a out of its collection parent, so
		// other ends up empty.
		assertEquals(true, call(new AssetMoveFromParent(ns("/archive"), List.of(new AssetIdentity(a.id)), true)));
		assertEquals("/archive", a.namespace);
		assertTrue(other.members.isEmpty());

		// Session 7 starts with the value 10. The relock must replace it with 60.
		server.sessions.put(7L, 10);
		assertEquals(true, call(new SessionRelock(null, 7, 60)));
		assertEquals(60, server.sessions.get(7L));

		// coll now holds only b, because a left it earlier. Destroying coll with true removes b as
		// well, while a survives.
		assertEquals(true, call(new CollectionAddMembers(new AssetIdentity(coll.id), List.of(new AssetIdentity(b.id)))));
		assertEquals(true, call(new AssetDestroy(null, coll.id, true)));
		assertFalse(server.assets.containsKey(coll.id));
		assertFalse(server.assets.containsKey(b.id));
		assertTrue(server.assets.containsKey(a.id));
	}

	@Test
	void collectionCalls() throws Exception {
		StoredAsset coll = server.createAsset("/c", "coll");
		StoredAsset inner = server.createAsset("/c", "inner");
		StoredAsset x = server.createAsset("/c", "x");
		StoredAsset y = server.createAsset("/c", "y");

		// coll has no members yet, so the answer is false.
		assertEquals(false, call(new CollectionHasAssets(new AssetIdentity(coll.id))));
		// A missing member is ignored, since ignore-errors is always sent.
		call(new CollectionAddMembers(new AssetIdentity(coll.id), List.of(new AssetIdentity(inner.id), new AssetIdentity(999))));
		call(new CollectionAddMembers(new AssetIdentity(inner.id), List.of(new AssetIdentity(x.id), new AssetIdentity(y.id))));
		// Only inner is listed: the unknown id 999 was dropped, and x and y went into inner rather
		// than coll.
		assertEquals(List.of(inner.id), List.copyOf(coll.members));
		assertEquals(true, call(new CollectionHasAssets(new AssetIdentity(coll.id))));

		// count 1 is coll's one direct member, inner. acount 3 adds x and y, which sit inside
		// inner.
		CollectionCount one = (CollectionCount) call(new CollectionAssetCount(new AssetIdentity(coll.id)));
		assertEquals(1, one.count);
		assertEquals(3, one.acount);
		// Counting coll and inner together gives 1 + 2 = 3 direct members.
		CollectionCount both = (CollectionCount) call(new CollectionAssetCount(List.of(new AssetIdentity(coll.id), new AssetIdentity(inner.id))));
		assertEquals(3, both.count);
	}

	@Test
	void namespaceCalls() throws Exception {
		server.createAsset("/p/q", "one");
		server.createAsset("/p/q/r", "two");
		// A namespace whose name holds a quote sits beside /p/q. The asserts below expect it to be
		// checked and counted on its own.
		server.createAsset("/p/q'x", "three");

		assertEquals(true, call(new NamespaceExistsService(ns("/p/q"))));
		assertEquals(false, call(new NamespaceExistsService(ns("/p/none"))));

		// /p/q has the child namespace /p/q/r. /p/q'x has no child.
		assertEquals(true, call(new NamespaceHasMoreService(ns("/p/q"))));
		assertEquals(false, call(new NamespaceHasMoreService(ns("/p/q'x"))));

		NamespaceCount count = (NamespaceCount) call(new CountNamespacesService(ns("/p/q")));
		// count 1 is the asset "one" directly in /p/q. acount 2 adds "two" from /p/q/r.
		assertEquals(1, count.count);
		assertEquals(2, count.acount);
		NamespaceCount many = (NamespaceCount) call(new CountNamespacesService(List.of(ns("/p/q/r"), ns("/p/q'x"))));
		// There is one asset each in /p/q/r and /p/q'x, so the total is 2.
		assertEquals(2, many.count);

		Collection2 q = new Collection2("/p/q", "q");
		q.setDescription("the q");
		assertEquals(true, call(new UpdateNamespaceService(q)));
		// The server keeps each namespace's description as the value under its path.
		assertEquals("the q", server.namespaces.get("/p/q"));

		// Renaming q to s carries the sub-namespace along: /p/q/r becomes /p/s/r.
		assertEquals(true, call(new RenameNamespaceService(q, "s")));
		assertTrue(server.namespaces.containsKey("/p/s/r"));
		assertFalse(server.namespaces.containsKey("/p/q"));

		server.createNamespace("/t");
		// Moving /p/s under /t takes asset "two" with it, so its namespace becomes /t/s/r.
		assertEquals(true, call(new MoveNamespaceService(ns("/p/s"), ns("/t"))));
		assertTrue(server.assets.values().stream().anyMatch(a -> a.namespace.equals("/t/s/r")));

		// Destroying /t/s removes its subtree together with "one" and "two". Only "three" in
		// /p/q'x is left.
		assertEquals(true, call(new DestroyNamespaceService(new Collection2("/t/s", "s"))));
		assertFalse(server.namespaces.containsKey("/t/s/r"));
		assertEquals(1, server.assets.size());
	}

	@Test
	void namespaceCreatorMakesTheNamespaceOnlyWhenItIsMissing() throws Exception {
		ServerConnection connection = ServerRegistry.connection();
		// The relative path "a/b/" with its trailing slash becomes "/a/b". Once that namespace
		// exists, createNamespace returns null instead of a request.
		NamespaceCreator.createNamespace(connection, null, "a/b/").execute();
		assertTrue(server.namespaces.containsKey("/a/b"));
		assertNull(NamespaceCreator.createNamespace(connection, null, "a/b"));

		AssetOptions options = new AssetOptions();
		// With "/a" as the options' parent, the relative name "c" is created as /a/c.
		options.setParent("/a");
		NamespaceCreator.createNamespace(connection, options, "c").execute();
		assertTrue(server.namespaces.containsKey("/a/c"));
	}

	@Test
	void missingNamespaceIsReportedWithTheServerExceptionClass() {
		ServerRequest args = new ServerRequest();
		args.add("namespace", "/none");
		Exception e = assertThrows(Exception.class, () -> ServerRegistry.connection().execute("asset.namespace.destroy", args.build()));
		// isServerException matches the exception class named by the server. A different class
		// name, even a similar one, does not match.
		assertTrue(ServerClient.isServerException(e, "arc.mf.modules.asset.Namespace$ExNotFound"));
		assertFalse(ServerClient.isServerException(e, "arc.mf.modules.asset.Asset$ExNotFound"));
	}

	@Test
	void failedCallAnswersNullAndClosedConnectionRefuses() throws Exception {
		// Renaming an id the server does not hold fails, and the callback receives null instead of
		// the test getting an exception.
		assertNull(call(new AssetRename(null, 12345, "x")));

		ServerConnection connection = ServerRegistry.connection();
		// After close(), building and running a new request on that connection throws
		// ExNotConnected.
		connection.close();
		assertThrows(ServerClient.ExNotConnected.class, () -> new ServerRequest2(connection, "asset.exists", "", 0).execute());
	}

	@Test
	void loadPropertiesAppliesWhatTheServerHolds() throws Exception {
		server.properties.put("concurrent.import.requests", "4");
		server.properties.put("download-link.expiry.default", "after");
		server.properties.put("download-link.expiry.default-time", "7 d");
		server.properties.put("download-share.password.require", "true");
		server.properties.put("collections.create", "false");
		server.properties.put("download-link.generate-password.default", "yes");

		// loadProperties applies the values asynchronously, so the test polls with await before it
		// reads them.
		ImportSettings.loadProperties();

		await(() -> ImportSettings.getDownloadLinkExpiry() != null && ImportSettings.getConcurrentImportRequests() == 4
				&& ImportSettings.isDownloadSharePasswordRequired() && !ImportSettings.isCollectionsCreate());
		// "after" becomes the AFTER mode, and "7 d" comes back unchanged from the expiry's
		// toString().
		assertEquals(arc.mf.widgets.asset.importers.DownloadLinkExpiryMode.AFTER, ImportSettings.getDownloadLinkExpiryMode());
		assertEquals("7 d", ImportSettings.getDownloadLinkExpiry().toString());
		// Properties that the server lacks, or that don't parse, leave the defaults.
		assertEquals(1, ImportSettings.getConcurrentExportRequests());
		assertNull(ImportSettings.getDownloadShareExpiry());
		assertFalse(ImportSettings.isGeneratePassword());
	}

	@Test
	void syncJobReportsTheReplyToItsCallback() throws Exception {
		server.createAsset("/s", "f");
		ServerRequest args = ServerRegistry.createRequest();
		// The asset is selected by the path=/s/f form rather than by its numeric id.
		args.add("id", "path=/s/f");
		CompletableFuture<Response> reply = new CompletableFuture<>();
		CompletableFuture<Throwable> failure = new CompletableFuture<>();
		SyncJob job = new SyncJob("asset.exists").setOptions(args.build()).setCallback(new JobCallback() {
			public void onSuccess(Response response) {
				reply.complete(response);
			}

			public boolean onFailure(Throwable error) {
				// onFailure returns whether this call completed the future: true the first time,
				// false if it was already done.
				return failure.complete(error);
			}
		});
		job.start();
		// The reply's "exists" flag is true for the asset created at /s/f.
		assertTrue(reply.get(10, TimeUnit.SECONDS).getBoolean("exists"));

		new SyncJob("no.such.service").setCallback(new JobCallback() {
			public void onSuccess(Response response) {
			}

			public boolean onFailure(Throwable error) {
				return failure.complete(error);
			}
		}).start();
		// An unknown service name reaches onFailure with the server's Service$ExNotFound class.
		assertTrue(ServerClient.isServerException(failure.get(10, TimeUnit.SECONDS), "arc.mf.server.Service$ExNotFound"));
	}
}
