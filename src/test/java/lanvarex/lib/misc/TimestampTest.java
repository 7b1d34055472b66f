/*
 * Builds a Timestamp from a Calendar and checks its fields and text form, then checks conversions
 * to and from ISO 8601 text against epoch milliseconds taken from java.time.
 */
package lanvarex.lib.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.ParseException;
import java.time.Instant;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;

class TimestampTest {
	@Test
	void readsFieldsAndConvertsIso8601() throws Exception {
		// Calendar months are zero-based (JANUARY is 0), yet getMonth is expected to return 1, so
		// Timestamp reports months one-based.
		Calendar cal = new GregorianCalendar(2024, Calendar.JANUARY, 31, 13, 5, 9);
		cal.set(Calendar.MILLISECOND, 42);
		Timestamp stamp = new Timestamp(cal);
		assertEquals("2024-01-31 13:05:09.042", stamp.toString());
		assertEquals(List.of(2024, 1, 31, 13, 5, 9, 42), List.of(stamp.getYear(), stamp.getMonth(), stamp.getDay(),
				stamp.getHour(), stamp.getMinute(), stamp.getSecond(), stamp.getMillisecond()));
		assertEquals(cal.getTime(), stamp.getCalendar().getTime());
		// The current time is only compared within one second, so the assert tolerates a slow run.
		assertTrue(Math.abs(Timestamp.getCurrent().getTimeInMillis() - System.currentTimeMillis()) < 1000);

		// Instant.parse gives the reference value. 14:05 at +01:00 is the same instant as 13:05 at
		// Z, so both parses must produce it.
		long millis = Instant.parse("2024-01-31T13:05:09.042Z").toEpochMilli();
		assertEquals(millis, ISO8601.toTimestamp("2024-01-31T13:05:09.042Z").getTimeInMillis());
		assertEquals(millis, ISO8601.toCalendar("2024-01-31T14:05:09.042+01:00").getTimeInMillis());
		assertEquals(stamp.getTimeInMillis(), ISO8601.toTimestamp(ISO8601.fromTimestamp(stamp)).getTimeInMillis());
		// Text in a non-ISO layout has to fail with a ParseException.
		assertThrows(ParseException.class, () -> ISO8601.toTimestamp("31.01.2024 13:05"));
	}
}
