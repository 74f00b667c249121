/*
 * Drives folder-tree imports from start to finish and checks what lands in a shared AssetServer.
 * AssetImportTask runs through TaskQueue into namespaces or collections, while FileListConsumer
 * and ArchiveConsumer run a FileSystemCompiler built from a Profile or an ImportProfile. Before
 * each test, makeTree clears the server's assets and every namespace except the root. It then
 * writes three files and an empty folder under a fresh temporary root. The server is started once
 * for the class and stopped after it. Assertions find assets through named, which demands exactly
 * one match, and read their content as UTF-8 through text.
 */
package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import arc.file.matching.ArchiveFormat;
import arc.file.matching.FileSystemCompiler;
import arc.file.matching.parser.ExSyntaxError;
import arc.mf.client.ServerClient;
import arc.mf.client.agent.modules.asset.AssetImportTask;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stub.AssetServer;
import stub.AssetServer.StoredAsset;

/**
 * Imports of a small folder tree through AssetImportTask and the engine, against the stand-in.
 */
class ImportTest {

	/**
	 * Shared by every test in the class and reset only by makeTree, so a test must not depend on
	 * what an earlier one stored.
	 */
	static AssetServer server;

	@TempDir
	Path root;

	/**
	 * The selection given to imports holds a.txt and the folders sub and empty, not the root
	 * itself. Imported paths therefore start one level below the root.
	 */
	List<File> files;

	@BeforeAll
	static void startServer() throws Exception {
		server = ServiceCallsTest.startStandIn();
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	/**
	 * a.txt, sub/b.txt, sub/deep/c.txt and the empty folder "empty".
	 */
	@BeforeEach
	void makeTree() throws Exception {
		server.assets.clear();
		// The root namespace "/" is kept and every other namespace is dropped, so checks such as
		// containsKey("/imp/empty") see only this test's work.
		server.namespaces.keySet().removeIf(p -> !p.equals("/"));
		// Creating sub/deep also creates sub, so both b.txt and c.txt have their parent folders.
		Files.createDirectories(root.resolve("sub/deep"));
		Files.createDirectories(root.resolve("empty"));
		Files.writeString(root.resolve("a.txt"), "alpha");
		Files.writeString(root.resolve("sub/b.txt"), "beta");
		Files.writeString(root.resolve("sub/deep/c.txt"), "gamma");
		files = List.of(root.resolve("a.txt").toFile(), root.resolve("sub").toFile(), root.resolve("empty").toFile());
	}

	/**
	 * Looks through all stored assets for the exact name. It fails unless exactly one matches, so
	 * a file imported twice shows up here as a count of 2.
	 */
	static StoredAsset named(String name) {
		List<StoredAsset> found = new ArrayList<>();
		for (StoredAsset a : server.assets.values()) {
			if (name.equals(a.name)) {
				found.add(a);
			}
		}
		assertEquals(1, found.size(), "assets named " + name);
		return found.get(0);
	}

	static String text(StoredAsset a) {
		return new String(a.content, StandardCharsets.UTF_8);
	}

	/**
	 * Waits at most ten seconds for the queued task. A failure inside the task comes out as the
	 * ExecutionException that collectionDestroyedMeanwhile expects.
	 */
	static ImportResult run(AssetImportTask task) throws Exception {
		return TaskQueue.submit(task).get(10, TimeUnit.SECONDS);
	}

	/**
	 * Every spec built here is recursive, so selected folders bring their subfolders. A null
	 * destination is passed with AssetImportTask.update, where the given collection is the target.
	 */
	static ImportSpec into(String destination, boolean collection) {
		ImportSpec spec = new ImportSpec();
		spec.setDestination(destination);
		spec.setCollectionImport(collection);
		spec.setRecursive(true);
		return spec;
	}

	@Test
	void importIntoNamespace() throws Exception {
		ImportSpec spec = into("/imp", false);
		spec.setConcurrency(3);
		run(AssetImportTask.create(files, spec, 0));

		assertEquals("/imp", named("a.txt").namespace);
		assertEquals("alpha", text(named("a.txt")));
		assertEquals("/imp/sub", named("b.txt").namespace);
		assertEquals("beta", text(named("b.txt")));
		assertEquals("/imp/sub/deep", named("c.txt").namespace);
		// The empty folder becomes a namespace but not an asset, which is why the total below is
		// 3.
		assertTrue(server.namespaces.containsKey("/imp/empty"));
		assertEquals(3, server.assets.size());
	}

	@Test
	void importIntoCollectionThenAgain() throws Exception {
		StoredAsset coll = server.createAsset("/proj", "coll");
		coll.collection = true;
		// A client-side handle to the collection just stored on the server, built from its id,
		// name and namespace.
		Asset collection = new Asset(coll.id, "coll", "/proj");

		run(AssetImportTask.update(collection, files, into(null, false), 0));

		StoredAsset a = named("a.txt"), b = named("b.txt"), sub = named("sub"), deep = named("deep");
		assertEquals("alpha", text(a));
		assertTrue(sub.collection && deep.collection && named("empty").collection);
		// Members are compared in order: a.txt, sub, empty, the same order as files.
		assertEquals(List.of(a.id, sub.id, named("empty").id), new ArrayList<>(coll.members));
		assertEquals(List.of(b.id, deep.id), new ArrayList<>(sub.members));
		assertTrue(deep.members.contains(named("c.txt").id));
		// Members still sit in the collection's namespace /proj. The folder structure is kept by
		// collection membership, not by namespaces.
		assertEquals("/proj", b.namespace);
		int count = server.assets.size();

		// Again, with b.txt changed: only b.txt is sent, as a new version.
		Files.writeString(root.resolve("sub/b.txt"), "beta, changed");
		run(AssetImportTask.update(collection, files, into(null, false), 0));

		// No asset is added on the second run. The unchanged a.txt and c.txt stay at version 1,
		// and the same StoredAsset for b.txt moves to version 2.
		assertEquals(count, server.assets.size());
		assertEquals(1, a.version);
		assertEquals(1, named("c.txt").version);
		assertEquals(2, b.version);
		assertEquals("beta, changed", text(b));

		// The form's create: into the collection named by its path.
		run(AssetImportTask.create(List.of(root.resolve("a.txt").toFile()), into("/proj/coll/sub", true), 0));
		// The path /proj/coll/sub resolves through the collections to sub, so a.txt goes in as a
		// new asset and sub ends up with three members: b.txt, deep and the new one.
		assertEquals(count + 1, server.assets.size());
		assertTrue(sub.members.size() == 3);
	}

	@Test
	void collectionDestroyedMeanwhile() throws Exception {
		StoredAsset coll = server.createAsset("/proj", "coll");
		coll.collection = true;
		Asset collection = new Asset(coll.id, "coll", "/proj");
		// The collection is removed from the server after its handle is made, so both the update
		// and the create below find it missing.
		server.assets.remove(coll.id);

		ImportSpec spec = into(null, false);
		spec.setConcurrency(2);
		ExecutionException e = assertThrows(ExecutionException.class,
				() -> run(AssetImportTask.update(collection, files, spec, 0)));
		// The server's ASSET_NOT_FOUND error is expected inside the ExecutionException thrown by
		// run.
		assertTrue(ServerClient.isServerException(e, AssetServer.ASSET_NOT_FOUND), e.toString());
		ImportSpec spec2 = into("/proj/coll", true);
		spec2.setConcurrency(2);
		e = assertThrows(ExecutionException.class, () -> run(AssetImportTask.create(files, spec2, 0)));
		assertTrue(ServerClient.isServerException(e, AssetServer.ASSET_NOT_FOUND), e.toString());
		// Neither failed run left any asset behind.
		assertTrue(server.assets.isEmpty());
	}

	@Test
	void oneFileTakesTheNameGiven() throws Exception {
		ImportSpec spec = into("/imp", false);
		spec.setName("renamed.txt");
		run(AssetImportTask.create(List.of(root.resolve("a.txt").toFile()), spec, 0));
		assertEquals("alpha", text(named("renamed.txt")));

		// Unchanged under its new name: nothing sent.
		spec = into("/imp", false);
		spec.setName("renamed.txt");
		run(AssetImportTask.create(List.of(root.resolve("a.txt").toFile()), spec, 0));
		// Version 1 shows that the second run compared against the asset stored as renamed.txt,
		// not against a.txt.
		assertEquals(1, named("renamed.txt").version);
	}

	@Test
	void archiveConstructSendsOneTar() throws Exception {
		Profile profile = new Profile("p");
		Construct tar = new Construct("tar", null, null, ArchiveFormat.TAR);
		profile.add(tar);
		FileSystemCompiler compiler = new FileSystemCompiler(root.toFile(), false, profile, 1, false);
		List<String> failed = new ArrayList<>();
		// Records the name of each file that fails to go into the archive; the assertion below
		// expects none.
		compiler.addListener(new ArchiveConsumer(compiler, null, null) {
			@Override
			public void fileFailed(Construct archive, String name, long sizeBytes) {
				failed.add(name);
			}
		});
		ImportSpec spec = into("/arch", false);
		spec.setNamespace("/arch");
		spec.setParent("/arch");
		new FileListConsumer(compiler, tar, spec, new FileSource(files)).runImport(ServerRegistry.connection(), null);
		assertEquals(List.of(), failed);

		// The single archive asset is named after the temporary root folder itself.
		StoredAsset a = named(root.toFile().getName());
		assertEquals("/arch", a.namespace);
		assertEquals(ArchiveFormat.TAR.mimeType(), a.type);
		List<String> entries = new ArrayList<>();
		try (TarArchiveInputStream in = new TarArchiveInputStream(new ByteArrayInputStream(a.content))) {
			for (TarArchiveEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
				entries.add(e.getName());
			}
		}
		// The empty folder adds no entry, and each entry keeps its path relative to the root, in
		// this order.
		assertEquals(List.of("a.txt", "sub/b.txt", "sub/deep/c.txt"), entries);
	}

	/**
	 * A file list given to a construct that takes each file as an asset of its own: each lands
	 * under its own name and folders.
	 */
	@Test
	void fileListOfSingleFiles() throws Exception {
		Profile profile = new Profile("p");
		Construct each = new Construct("each", null, null, null);
		profile.add(each);
		FileSystemCompiler compiler = new FileSystemCompiler(root.toFile(), false, profile, 1, false);
		compiler.setSettleTime(0);
		ImportSpec spec = into("/list", false);
		spec.setNamespace("/list");
		spec.setParent("/list");
		new FileListConsumer(compiler, each, spec, new FileSource(List.of(root.resolve("a.txt").toFile(), root.resolve("sub").toFile())))
				.runImport(ServerRegistry.connection(), null);
		assertEquals("/list", named("a.txt").namespace);
		assertEquals("alpha", text(named("a.txt")));
		assertEquals("/list/sub", named("b.txt").namespace);
		assertEquals("/list/sub/deep", named("c.txt").namespace);
		// Only the two given entries are imported, a.txt and the sub tree, so empty is absent and
		// the total is three.
		assertEquals(3, server.assets.size());
	}

	/**
	 * A profile's construct namespace wins over the import's; the state is checked there too, so
	 * a second run finds the file unchanged.
	 */
	@Test
	void profileNamespace() throws Exception {
		Path p = root.resolve("p.fcp");
		Files.writeString(p, "# import\nconstruct = files\nnamespace = /in\n");
		ImportProfile profile = ImportProfile.parse(p.toFile());
		// Two runs, each with a fresh compiler. The second must find a.txt unchanged, which the
		// version check below proves.
		for (int i = 0; i < 2; i++) {
			FileSystemCompiler compiler = new FileSystemCompiler(root.toFile(), false, profile, 1, false);
			compiler.setSettleTime(0);
			new ArchiveConsumer(compiler, into("/imp", false), new FileSource(List.of(root.resolve("a.txt").toFile())))
					.runImport(ServerRegistry.connection(), null);
		}
		// The namespace is /in from the profile, not /imp from the spec.
		assertEquals("/in", named("a.txt").namespace);
		assertEquals(1, named("a.txt").version);

		// Without the "=" the construct line is a syntax error.
		Files.writeString(p, "construct files\n");
		assertThrows(ExSyntaxError.class, () -> ImportProfile.parse(p.toFile()));
	}
}
