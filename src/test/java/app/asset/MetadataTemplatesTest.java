/*
 * Checks which metadata templates GenerateMetadataTemplatesService returns for a namespace path,
 * using templates stored on the AssetServer for /projects. The generate helper runs the service
 * with a callback that completes a future and waits up to ten seconds for it. A null result
 * therefore means the service handed null to the callback.
 */
package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import arc.mf.model.asset.metadata.CollectionMetadataTemplate;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stub.AssetServer;
import stub.AssetServer.Template;

class MetadataTemplatesTest {

	static AssetServer server;

	@BeforeAll
	static void startServer() throws Exception {
		server = ServiceCallsTest.startStandIn();
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	static Object generate(String path, boolean forNamespace) throws Exception {
		CompletableFuture<Object> result = new CompletableFuture<>();
		new GenerateMetadataTemplatesService(new NamespaceRef2(new Collection2(path, path)), forNamespace)
				.execute(result::complete);
		return result.get(10, TimeUnit.SECONDS);
	}

	@Test
	void generatesTheTemplatesThatANamespaceHolds() throws Exception {
		server.createNamespace("/projects/a");
		// The fourth argument is "all" for lab:sample and "self" for lab:note. That is what
		// decides which template still applies below /projects.
		server.templates.put("/projects", List.of(
				new Template("lab:sample", "<element name=\"id\" type=\"string\"/>", "mandatory", "all", "constant"),
				new Template("lab:note", "<element name=\"text\" type=\"string\"/>", "optional", "self", null)));

		// Below /projects only the template whose scope reaches down applies; on /projects itself both.
		List below = ((CollectionMetadataList) generate("/projects/a", false)).getTemplates();
		assertEquals(1, below.size());
		assertInstanceOf(CollectionMetadataTemplate.class, below.get(0));
		assertEquals(2, ((CollectionMetadataList) generate("/projects", true)).getTemplates().size());
		// /projects/a holds no templates of its own, so asking for the namespace's own templates
		// gives null rather than an empty list.
		assertNull(((CollectionMetadataList) generate("/projects/a", true)).getTemplates());
		// A namespace that does not exist also yields null.
		assertNull(generate("/missing", false));
	}
}
