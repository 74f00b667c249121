/*
 * Checks Environment.isAllowedFor: with no environment any version passes, and with "1.9" set
 * "1.10" passes, which is a numeric compare, "1.8" fails and "development" passes.
 */
package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EnvironmentTest {

	@Test
	void allowsVersionsAtOrAboveTheEnvironment() {
		try {
			Environment.setEnvironment(null);
			assertTrue(Environment.isAllowedFor("0.1"));

			Environment.setEnvironment("1.9");
			assertTrue(Environment.isAllowedFor("1.10"));
			assertTrue(Environment.isAllowedFor("1.9"));
			assertFalse(Environment.isAllowedFor("1.8"));
			assertTrue(Environment.isAllowedFor("development"));
		} finally {
			Environment.setEnvironment(null);
		}
	}
}
