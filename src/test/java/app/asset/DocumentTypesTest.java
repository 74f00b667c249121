package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import arc.mf.model.asset.document.MetadataDefinition;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stub.AssetServer;
import stub.AssetServer.StoredAsset;
import stub.AssetServer.Template;

class DocumentTypesTest {

	static AssetServer server;

	@BeforeAll
	static void startServer() throws Exception {
		server = ServiceCallsTest.startStandIn();
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	static Template template(String type, String requirement, String scope) {
		// Every template has the same one-element string definition; only the type, requirement
		// and scope differ.
		return new Template(type, "<element name=\"a\" type=\"string\"/>", requirement, scope, null);
	}

	@Test
	void documentTypesOfNamespaces() throws Exception {
		server.docNamespaces.put("doc", "Documents");
		server.docNamespaces.put("mf", null);
		// "empty" has no types and "mf" has no description, so three types come from two of the
		// three namespaces.
		server.docNamespaces.put("empty", null);
		server.docTypes.put("doc:note", "");
		server.docTypes.put("doc:task", "");
		server.docTypes.put("mf:image", "");
		CompletableFuture<List> loaded = new CompletableFuture<>();
		new NamespaceLoader(List.of(new NamespaceRef("doc"), new NamespaceRef("mf"), new NamespaceRef("empty")))
				.load(loaded::complete);
		List types = loaded.get(10, TimeUnit.SECONDS);
		assertEquals(List.of("doc:note", "doc:task", "mf:image"),
				types.stream().map(t -> ((MetadataDocumentRef) t).getQualifiedName()).sorted().toList());

		// No namespace found: the loader answers with no types.
		CompletableFuture<List> none = new CompletableFuture<>();
		// A namespace the server does not know gives an empty list rather than null, and so does
		// an empty list of namespaces.
		new NamespaceLoader(List.of(new NamespaceRef("unknown"))).load(none::complete);
		assertEquals(List.of(), none.get(10, TimeUnit.SECONDS));
		CompletableFuture<List> noNamespaces = new CompletableFuture<>();
		new NamespaceLoader(List.of()).load(noNamespaces::complete);
		assertEquals(List.of(), noNamespaces.get(10, TimeUnit.SECONDS));
	}

	@Test
	void templatesOfAnAsset() throws Exception {
		StoredAsset a = server.createAsset("/p/q", "x");
		// The asset x lies in /p/q, below both templated namespaces, with templates that vary in
		// requirement and scope.
		server.templates.put("/p", List.of(template("doc:below", "mandatory", "descendants"), template("doc:own", "optional", null)));
		server.templates.put("/p/q", List.of(template("doc:here", "Mandatory", "self")));
		List found = (List) ServiceCallsTest.call(new AssetTemplateGet(new AssetIdentity(a.id)));
		// Two of the three templates count for this asset; the test checks only the count and the
		// type of the first one.
		assertEquals(2, found.size());
		assertInstanceOf(MetadataDefinition.class, found.get(0));
		// Id 999 is not stored, so the call answers null.
		assertNull(ServiceCallsTest.call(new AssetTemplateGet(new AssetIdentity(999))));
	}

	@Test
	void memberTemplatesOfACollection() throws Exception {
		StoredAsset outer = server.createAsset("/c", "outer");
		StoredAsset inner = server.createAsset("/c", "inner");
		// inner is a member of outer, so outer's templates can reach inner's members.
		outer.members.add(inner.id);
		server.collectionTemplates.put(outer.id, List.of(template("doc:deep", "optional", "all"), template("doc:top", "optional", "self"),
				template("doc:also", "optional", "descendants")));
		server.collectionTemplates.put(inner.id, List.of(template("doc:in", "optional", "self"), template("doc:down", "optional", "descendants")));
		assertEquals(3, resolve(new CollectionTemplateSet(new AssetIdentity(inner.id))).getTemplates().size());
		// Three templates apply without the flag and two with it set to true.
		assertEquals(2, resolve(new CollectionTemplateSet(new AssetIdentity(inner.id), true)).getTemplates().size());
		// outer.id + 100 names no stored asset, so resolving gives null.
		assertNull(resolve(new CollectionTemplateSet(new AssetIdentity(outer.id + 100), true)));
	}

	static CollectionMetadataList resolve(CollectionTemplateSet set) throws Exception {
		CompletableFuture<Object> result = new CompletableFuture<>();
		set.resolve(result::complete);
		// A value of another type fails this cast.
		return (CollectionMetadataList) result.get(10, TimeUnit.SECONDS);
	}
}
