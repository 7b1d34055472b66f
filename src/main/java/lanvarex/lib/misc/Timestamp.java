package lanvarex.lib.misc;

import java.util.Calendar;

/**
 * A point in time held in milliseconds since the epoch. The fields are read in the default time
 * zone, with the month from 1 to 12.
 */
public class Timestamp
{

// * C L A S S   P U B L I C   M E T H O D S *

	public Timestamp(long millis)
	{
		_millis = millis;
	}

	public Timestamp(Calendar cal)
	{
		_millis = cal.getTimeInMillis();
	}

	public static Timestamp getCurrent()
	{
		return new Timestamp(System.currentTimeMillis());
	}

	/**
	 * @return a new calendar in the default time zone, so changing it leaves this time unchanged
	 */
	public Calendar getCalendar()
	{
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(_millis);
		return cal;
	}

	public int getDay()
	{
		return getCalendar().get(Calendar.DAY_OF_MONTH);
	}

	public int getHour()
	{
		return getCalendar().get(Calendar.HOUR_OF_DAY);
	}

	public int getMillisecond()
	{
		return getCalendar().get(Calendar.MILLISECOND);
	}

	public int getMinute()
	{
		return getCalendar().get(Calendar.MINUTE);
	}

	// Months start from zero in Calendar
	public int getMonth()
	{
		return getCalendar().get(Calendar.MONTH) + 1;
	}

	public int getSecond()
	{
		return getCalendar().get(Calendar.SECOND);
	}

	public long getTimeInMillis()
	{
		return _millis;
	}

	public int getYear()
	{
		return getCalendar().get(Calendar.YEAR);
	}

	/**
	 * @return date and time to the millisecond, e.g. "2024-01-31 13:05:09.042"
	 */
	@Override
	public String toString()
	{
		return String.format("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS.%1$tL", getCalendar());
	}

// * C L A S S  P R I V A T E  M E M B E R S  F I E L D S *

	private final long _millis;
}
