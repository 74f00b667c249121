/*
 * Parses WormPolicy and ExpiringPolicy from response XML and checks what each getter returns when
 * an element is missing and when it is given. It also checks that one policy with an unknown
 * trigger value fails to parse with IllegalArgumentException.
 */
package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;
import java.util.List;

import arc.mf.model.asset.worm.ReadOnlyCanAlter;
import arc.mf.model.asset.worm.ReadOnlyStateTrigger;

import org.junit.jupiter.api.Test;

/**
 * The WORM and expiring policies as a namespace's description gives them: the defaults of what
 * is absent, and what is given.
 */
class ReadOnlyPolicyTest {

	@Test
	void absentValuesTakeTheDefaultsGivenOnesAreRead() {
		WormPolicy w = new WormPolicy(Response.parse("<worm-policy/>"));
		assertEquals(ReadOnlyCanAlter.SYSTEM_MANAGER, w.getCanAlterIf());
		assertTrue(w.isCanMove() && w.isApplyToCollections() && w.isMustHaveContent());
		assertFalse(w.isDestroyOnExpiry() || w.isCanAddVersions());
		assertEquals(1, w.getMinContentCopies());
		assertSame(ContentTypeFilter.ALL, w.getAppliesTo());
		// A missing retention reads as -1, which is distinct from the explicit 0 read further
		// down.
		assertEquals(-1, w.getRetention());
		assertEquals(ReadOnlyStateTrigger.CREATE, w.getTrigger());
		// With no expiry element, the expiry is the largest Date, at Long.MAX_VALUE milliseconds.
		assertEquals(new Date(Long.MAX_VALUE), new ExpiringPolicy(Response.parse("<p/>")).getExpiry());

		w = new WormPolicy(Response.parse("<worm-policy><can-alter-if>worm-administrator</can-alter-if>"
				+ "<applies-to>Metadata</applies-to><applies-to>content</applies-to><can-move>false</can-move>"
				+ "<min-number-content-copies>2</min-number-content-copies><retention>0</retention><trigger>create</trigger></worm-policy>"));
		assertEquals(ReadOnlyCanAlter.WORM_ADMINISTRATOR, w.getCanAlterIf());
		// applies-to values come back lower-cased and in document order, so "Metadata" becomes
		// "metadata".
		assertEquals(List.of("metadata", "content"), w.getAppliesTo().getTypes());
		assertFalse(w.isCanMove());
		assertEquals(2, w.getMinContentCopies());
		assertEquals(0, w.getRetention());
		// The expected expiry is parsed with the same DateUtils format that appears in the XML.
		assertEquals(DateUtils.parseDateTime("01-Mar-2027 10:00:00"),
				new ExpiringPolicy(Response.parse("<p><expiry>01-Mar-2027 10:00:00</expiry></p>")).getExpiry());
		assertThrows(IllegalArgumentException.class, () -> new WormPolicy(Response.parse("<w><trigger>later</trigger></w>")));
	}
}
