/*
 * Checks that the annotation registry builds the class its type attribute names, that time-range
 * locations read their start from a time-range or timecode element and sort by it, and that
 * timecodes parse only from four numeric parts.
 */
package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class AnnotationsTest {

	@Test
	void createsTheAnnotationThatTheTypeNames() {
		assertInstanceOf(CommentAnnotation.class,
				AnnotationRegistry.create(Response.parse("<annotation type=\"comment\"><note>Too dark</note></annotation>")));
		assertInstanceOf(RequestForChangeAnnotation.class,
				AnnotationRegistry.create(Response.parse("<annotation type=\"rfc\"><note>Cut it</note></annotation>")));
		// A meta annotation and one with no type both give null rather than an exception.
		assertNull(AnnotationRegistry.create(Response.parse("<annotation type=\"meta\"/>")));
		assertNull(AnnotationRegistry.create(Response.parse("<annotation/>")));

		// The defaults are in after the first create; declaring a type again is the mistake it checks.
		assertThrows(AssertionError.class, () -> AnnotationRegistry.register("comment", new CommentFactory()));
	}

	static TimeRangeLocation location(String xml) {
		return new TimeRangeLocation(Response.parse(xml));
	}

	@Test
	void readsTheTimeRangeAndSortsByStart() {
		assertEquals(12.5, location("<a><time-range><start>12.5</start></time-range></a>").getStart());
		assertEquals(3600.5, location("<a><timecode><start>01:00:00:15</start><end>bad</end></timecode></a>").getStart(), 0.01);
		// A three-part timecode start is unreadable and gives -1, while a location with no range
		// gives 0.
		assertEquals(-1, location("<a><timecode><start>01:00:00</start></timecode></a>").getStart());
		assertEquals(0, location("<a/>").getStart());

		List<TimeRangeLocation> list = new ArrayList<>(List.of(location("<a><time-range><start>90</start></time-range></a>"),
				location("<a><timecode><start>00:00:30:00</start></timecode></a>"), location("<a/>")));
		Collections.sort(list);
		// The location with no range starts at 0 and sorts first, and the 00:00:30:00 timecode
		// gives 30.
		assertEquals(List.of(0.0, 30.0, 90.0), list.stream().map(TimeRangeLocation::getStart).toList());
	}

	@Test
	void timecodeOfOtherThanFourNumbersIsNull() {
		// 3600 + 120 + 3 seconds, plus 15 frames at 30 per second (0.5), gives 3723.5.
		assertEquals(3723.5, TimeCode.parse("01:02:03:15").toSeconds(30));
		assertNull(TimeCode.parse("01:02:03"));
		assertNull(TimeCode.parse("01:02:03:04:05"));
		assertNull(TimeCode.parse("01:aa:03:04"));
		assertNull(TimeCode.parse("01::02:03:04"));
	}
}
