package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import arc.mf.model.authentication.Domain;
import arc.mf.model.authorization.Role;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stub.AssetServer;

class DomainsAndRolesTest {

	static AssetServer server;

	@BeforeAll
	static void startServer() throws Exception {
		server = ServiceCallsTest.startStandIn();
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	static Object lookup(String name) throws Exception {
		CompletableFuture<Object> result = new CompletableFuture<>();
		new DomainRef(name).execute(result::complete);
		return result.get(10, TimeUnit.SECONDS);
	}

	static boolean check(Displayable object) throws Exception {
		CompletableFuture<Boolean> result = new CompletableFuture<>();
		object.visit(result::complete);
		return result.get(10, TimeUnit.SECONDS);
	}

	@Test
	void looksUpADomainAndChecksThatItExists() throws Exception {
		server.domains.put("local", new String[] { "local", "loc", "Local users" });

		Domain domain = (Domain) lookup("local");
		assertEquals("local", domain.getName());
		assertEquals("domain", domain.getType());
		assertTrue(check(domain));

		// An unknown name gives null rather than failing.
		assertNull(lookup("nowhere"));
		server.domains.remove("local");
		// The same object now checks false, so the check asks the server again each time.
		assertFalse(check(domain));
	}

	@Test
	void checksARoleById() throws Exception {
		server.roles.add("7");

		// Roles are matched by the id "7", not by name.
		assertTrue(check(new Role("7", "editor", Role.Scope.USER)));
		assertFalse(check(new Role("8", "viewer", Role.Scope.USER)));
	}
}
