/*
 * Exercises creating, resolving and changing shares through DownloadRequest, UploadShareable and
 * AccessLink against an AssetServer. The tests read the server's share and licence maps directly.
 * The server starts once per class, and its shares and licences are cleared before each test. Each
 * asynchronous call is bridged to a CompletableFuture and waited on for at most ten seconds, so a
 * callback that never comes ends in a timeout rather than a hang. Created shares are resolved to
 * access links, whose fields are compared with what the server stored.
 */
package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import arc.mf.client.ServerClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stub.AssetServer;
import stub.AssetServer.Share;
import stub.AssetServer.StoredAsset;

class SharesTest {

	/**
	 * DAY is a long, so 30 * DAY (2,592,000,000) stays exact where an int would overflow.
	 */
	static final long DAY = 24 * 60 * 60 * 1000L;

	static AssetServer server;

	@BeforeAll
	static void startServer() throws Exception {
		server = ServiceCallsTest.startStandIn();
		ServiceRegistrar.register();
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	@BeforeEach
	void clearStore() {
		server.shares.clear();
		server.licences.clear();
	}

	/**
	 * Runs a call that answers through a BooleanResponder and returns the object it completed
	 * with. That may be null, as when a request is refused.
	 */
	static Object await(java.util.function.Consumer<BooleanResponder> call) throws Exception {
		CompletableFuture<Object> result = new CompletableFuture<>();
		call.accept(result::complete);
		return result.get(10, TimeUnit.SECONDS);
	}

	/**
	 * A share that no longer resolves completes with null, and the cast passes null through; the
	 * destroy test relies on that.
	 */
	static AccessLink resolve(Shareable share) throws Exception {
		CompletableFuture<Object> result = new CompletableFuture<>();
		share.resolve(result::complete);
		return (AccessLink) result.get(10, TimeUnit.SECONDS);
	}

	/**
	 * Gives whether the server accepted a change made through a BooleanCallback.
	 */
	static boolean change(java.util.function.Consumer<BooleanCallback> call) throws Exception {
		CompletableFuture<Boolean> result = new CompletableFuture<>();
		call.accept(result::complete);
		return result.get(10, TimeUnit.SECONDS);
	}

	/**
	 * Only success completes anything. A failed job leaves the waiting future unfinished, so the
	 * failure shows as a timeout.
	 */
	static JobCallback onSuccess(java.util.function.Consumer<Response> consumer) {
		return new JobCallback() {
			@Override
			public void onSuccess(Response response) {
				consumer.accept(response);
			}

			@Override
			public boolean onFailure(Throwable error) {
				return false;
			}
		};
	}

	@Test
	void createsADownloadShareOfTwoAssetsAndResolvesIt() throws Exception {
		StoredAsset a = server.createAsset("/proj", "a.txt");
		StoredAsset b = server.createAsset("/proj", "b.txt");
		a.content = new byte[3];
		b.content = new byte[4];
		AssetServer.Licence terms = server.createLicence("CC-BY", "Cite the source.", null, null);

		DownloadRequest request = new DownloadRequest(List.of(new AssetIdentity(a.id), new AssetIdentity(b.id)));
		request.setName("two files");
		request.setTargetDirName("files");
		request.setPassword("secret");
		request.setInvitations(List.of(new Invitee("ann@example.org", "Ann")));
		request.setLicenceRefs(List.of(new LicenceRef(String.valueOf(terms.id))));
		Shareable share = (Shareable) await(request::sendTo);

		// Reads the server's own record by the share's id, so the checks cover what was sent and
		// not only what the client echoes back.
		Share stored = server.shares.get(share.getId());
		assertEquals("download", share.getType());
		assertEquals("two files", share.getName());
		assertEquals(List.of(a.id, b.id), stored.assets);
		assertEquals("secret", stored.password);
		assertArrayEquals(new String[] { "ann@example.org", "Ann" }, stored.invitations.get(0));
		assertEquals(List.of(terms.id), stored.licences);

		DownloadRequest link = (DownloadRequest) resolve(share);
		// Resolving keeps the link on the share, so getAccessLink returns that same object.
		assertSame(link, share.getAccessLink());
		assertEquals(share.getId(), link.getServerId());
		assertEquals("two files", link.getName());
		assertEquals("files", link.getTargetDirName());
		assertEquals(a.id, link.getAssets().get(0).getId());
		assertEquals(b.id, link.getAssets().get(1).getId());
		assertEquals(stored.token, link.getToken());
		// The URL joins the server's loopback address, its port and the stored token.
		assertEquals("http://127.0.0.1:" + server.port() + "/shareable/" + stored.token, link.getUrl());
		assertTrue(link.isEnabled());
		assertTrue(link.isPasswordSet());
		// No valid-to date was set, so the link expires 30 days after it was created; the span is
		// compared as a double with a one-second tolerance.
		assertEquals(30 * DAY, (double) (link.getValidTo().getTime() - link.getCreated().getTime()), 1000);
		assertEquals(2, link.getManifest().getEntryCount());
		// Three bytes plus four bytes of content give a total of 7 over two manifest entries.
		assertEquals(7, link.getManifest().getTotalSize());
		// The link's licences arrive after it resolves, so the test waits for them before reading
		// the terms.
		ServiceCallsTest.await(() -> link.getLicences().size() == 1);
		assertEquals("Cite the source.", ((Licence) link.getLicences().get(0)).getTerms());
	}

	@Test
	void createsDownloadSharesOfACollectionAndOfANamespace() throws Exception {
		StoredAsset coll = server.createAsset("/c", "coll");
		coll.members.add(server.createAsset("/c", "x").id);
		server.createAsset("/ns/sub", "y");
		// Rounds down to a whole second before adding a day (12,345 ms becomes 12,000 ms). The
		// link must give back exactly this date.
		Date validTo = new Date(System.currentTimeMillis() / 1000 * 1000 + DAY);

		DownloadRequest ofCollection = new DownloadRequest(new AssetIdentity(coll.id));
		ofCollection.setValidTo(validTo);
		DownloadRequest link = (DownloadRequest) resolve((Shareable) await(ofCollection::sendTo));
		assertEquals(coll.id, link.getCollectionId());
		assertEquals(validTo, link.getValidTo());
		// A collection with one member yields one manifest entry.
		assertEquals(1, link.getManifest().getEntryCount());

		DownloadRequest ofNamespace = new DownloadRequest(ServiceCallsTest.ns("/ns"));
		link = (DownloadRequest) resolve((Shareable) await(ofNamespace::sendTo));
		assertEquals("/ns", link.getNamespace());
		// The namespace share of /ns counts the asset y, which is stored in /ns/sub.
		assertEquals(1, link.getManifest().getEntryCount());
	}

	@Test
	void createsUploadSharesWithAndWithoutAMaximumSize() throws Exception {
		StoredAsset coll = server.createAsset("/c", "inbox");
		UploadShareable upload = new UploadShareable(new AssetIdentity(coll.id));
		upload.setMaxSize(20L);
		upload.setCreateParent(true);
		upload.setMultiUse(true);
		Shareable share = (Shareable) await(upload::create);

		Share stored = server.shares.get(share.getId());
		// The size given is scaled by 2^20: 20 is stored as 20 << 20, or 20,971,520.
		assertEquals(20L << 20, stored.maxSize);
		assertTrue(stored.createParent);
		assertTrue(stored.multiUse);
		UploadShareable link = (UploadShareable) resolve(share);
		assertEquals("upload", link.getType());
		assertEquals(coll.id, link.getCollectionId());
		assertEquals(20L << 20, link.getMaxSize());
		assertTrue(link.isCreateParent());

		server.createNamespace("/drop");
		link = (UploadShareable) resolve((Shareable) await(new UploadShareable(ServiceCallsTest.ns("/drop"))::create));
		assertEquals("/drop", link.getNamespace());
		// With no setMaxSize the link reports null, not zero, and createParent is false.
		assertNull(link.getMaxSize());
		assertFalse(link.isCreateParent());
	}

	@Test
	void disablesEnablesGuardsAndDestroysAShare() throws Exception {
		StoredAsset a = server.createAsset("/proj", "a.txt");
		Shareable share = (Shareable) await(new DownloadRequest(new AssetIdentity(a.id))::sendTo);
		AccessLink link = resolve(share);
		Share stored = server.shares.get(share.getId());

		// Each change answers true, and the server's record shows it at once.
		assertTrue(change(link::disable));
		assertFalse(stored.enabled);
		assertTrue(change(link::enable));
		assertTrue(stored.enabled);
		assertTrue(change(cb -> link.changePassword("open sesame", cb)));
		assertEquals("open sesame", stored.password);
		// A fresh resolve reports the password that was just set.
		assertTrue(resolve(share).isPasswordSet());
		assertTrue(change(link::removePassword));
		assertNull(stored.password);
		assertTrue(change(link::destroy));
		assertTrue(server.shares.isEmpty());

		// A share gone from the server refuses every change, and no longer resolves.
		assertFalse(change(link::disable));
		assertNull(resolve(share));
	}

	@Test
	void listsValidLicencesAndGeneratesAPassword() throws Exception {
		long now = System.currentTimeMillis();
		AssetServer.Licence valid = server.createLicence("Open", "Use freely.", new Date(now - DAY), new Date(now + DAY));
		server.createLicence("Expired", "Gone.", null, new Date(now - DAY));
		server.createLicence("Later", "Not yet.", new Date(now + DAY), null);
		// Of the three licences, only the one whose window contains now should come back with
		// valid-only: one has expired and one starts later.
		assertTrue(ShareableServices.listLicences.isAvailable());

		// The request is built by hand and run on the service directly. In the response each
		// licence element carries its id as an attribute and its name as its value.
		ServerRequest request = ServerRegistry.createRequest();
		request.addBoolean("valid-only", true);
		CompletableFuture<Response> listed = new CompletableFuture<>();
		ShareableServices.listLicences.execute(request.build(), onSuccess(listed::complete));
		List<Response> licences = listed.get(10, TimeUnit.SECONDS).elements("licence");
		assertEquals(1, licences.size());
		assertEquals(String.valueOf(valid.id), licences.get(0).attribute("id"));
		assertEquals("Open", licences.get(0).value());

		List<String> passwords = new ArrayList<>();
		AtomicInteger calls = new AtomicInteger();
		// The generator must call back exactly once. After the first call the test waits 200 ms
		// more to catch a second.
		PasswordGenerator.generate(onSuccess(r -> {
			calls.incrementAndGet();
			passwords.add(r.value("password"));
		}));
		ServiceCallsTest.await(() -> calls.get() == 1);
		Thread.sleep(200);
		assertEquals(1, calls.get());
		assertEquals(12, passwords.get(0).length());
	}

	@Test
	void refusesADownloadShareOfADestroyedAsset() throws Exception {
		StoredAsset a = server.createAsset("/proj", "a.txt");
		StoredAsset b = server.createAsset("/proj", "b.txt");
		DownloadRequest request = new DownloadRequest(List.of(new AssetIdentity(a.id), new AssetIdentity(b.id)));
		// b is removed after the request is built, so the server refuses the whole request. The
		// responder gets null and no share is stored.
		server.assets.remove(b.id);

		assertNull(await(request::sendTo));
		assertTrue(server.shares.isEmpty());
		// Running the same arguments straight on the connection shows the server's error class,
		// which the responder path gives only as null.
		ServiceArgsBuilder args = new ServiceArgsBuilder();
		request.buildArgs(args);
		ServerClient.ExServerError e = assertThrows(ServerClient.ExServerError.class,
				() -> ServerRegistry.connection().execute("asset.shareable.download.create", args.build()));
		assertEquals(AssetServer.ASSET_NOT_FOUND, e.getClassName());
	}
}
