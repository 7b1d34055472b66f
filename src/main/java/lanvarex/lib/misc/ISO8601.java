package lanvarex.lib.misc;

import java.text.ParseException;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Converts ISO 8601 date-time text with an offset or Z, e.g. "2024-01-31T13:05:09.042+01:00".
 */
public class ISO8601
{

// * C L A S S   P U B L I C   M E T H O D S *

	private ISO8601()
	{
	}

	/**
	 * @return the time as text with the default time zone's offset
	 */
	public static String fromTimestamp(Timestamp ts)
	{
		Instant instant = Instant.ofEpochMilli(ts.getTimeInMillis());
		return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(OffsetDateTime.ofInstant(instant, ZoneId.systemDefault()));
	}

	/**
	 * @throws ParseException the text is not an ISO 8601 date-time with an offset
	 */
	public static Calendar toCalendar(String text)
	throws ParseException
	{
		try
		{
			return GregorianCalendar.from(ZonedDateTime.parse(text));
		}
		catch (DateTimeParseException ex)
		{
			throw new ParseException(ex.getMessage(), ex.getErrorIndex());
		}
	}

	public static Timestamp toTimestamp(String text)
	throws ParseException
	{
		return new Timestamp(toCalendar(text));
	}
}
