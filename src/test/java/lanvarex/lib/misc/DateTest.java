/*
 * Covers Date parsing, ISO week numbers, weekdays, month lengths, day arithmetic, ordering, and
 * conversion to SQL dates, Timestamps and ISO 8601 text, plus equality and hashing.
 */
package lanvarex.lib.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class DateTest {
	@Test
	void parsesCountsWeeksAndConverts() throws Exception {
		Date date = Date.fromDateString("2021-01-01");
		// 1 January 2021 is a Friday in ISO week 53 of 2020, so the pair holds 2020, not 2021.
		assertEquals(new Pair<>(2020, 53), date.getWeekNumber());
		assertEquals(5, date.getWeekDay());
		assertEquals(53, Date.getNumberOfWeeks(2020));
		assertEquals(29, Date.getDaysInMonth(2024, 2));
		// ISO week 1 of 2021 begins on Monday 4 January, which is day 1 of that week.
		assertEquals(Date.getDate(2021, 1, 4), Date.getDateFromWeek(2021, 1, 1));
		// 2021 is no leap year, so one day after 28 February is 1 March.
		assertEquals("2021-03-01", Date.getDate(2021, 2, 28).addDays(1).toString());
		assertTrue(Date.getDate(2020, 12, 31).compareTo(date) < 0);
		assertEquals(java.sql.Date.valueOf("2021-01-01"), date.toSQLDate());
		assertEquals(date, Date.fromTimestamp(date.toTimestamp()));
		assertEquals(date, Date.getDate(ISO8601.fromTimestamp(date.toTimestamp())));
		assertThrows(IllegalArgumentException.class, () -> Date.fromDateString("2021-01"));
	}

	@Test
	void equalDatesHashAlike() {
		Set<Date> dates = new HashSet<>();
		dates.add(Date.getDate(2024, 1, 1));
		// Calendar months start at 0, so this is 1 January 2024 at 08:00; the time of day is
		// dropped, and the date equals and hashes like the stored one.
		assertTrue(dates.contains(Date.fromTimestamp(new Timestamp(new GregorianCalendar(2024, 0, 1, 8, 0)))));
	}
}
