package lanvarex.lib.misc;

/**
 * A class that contains an immutable Time structure in milliseconds, with
 * accessors days, hours, minutes, seconds and milliseconds, and
 * methods for comparison.
 */
public class Time
implements
	Comparable<Time>
{

// * C L A S S  P U B L I C  M E T H O D S *

	/**
	 * Default timestamp constructor which sets the initial
	 * time stamp value to zero.
	 */
	public Time()
	{
		// A zero value formats as "00:00:00.000".
		_millis = 0;
	}

	/**
	 * A time stamp constructor that takes the time in milliseconds.
	 * @param millis time expressed in milliseconds (>= 0)
	 */
	public Time(long millis)
	{
		// Negative values are accepted. The getters then return negative parts, since Java % keeps
		// the sign of the dividend.
		_millis = millis;
	}

	/**
	 * Creates a time stamp from a set of time parameters.
	 *
	 * @param h hours
	 * @param m minutes
	 * @param s seconds
	 * @param ms milliseconds
	 * @throws Error thrown if any argument is out of range max/min
	 */
	public static Time getTime(int h, int m, int s, int ms)
	{

		// An invalid argument throws an unchecked Error, while the five-argument variant throws a
		// checked Exception.
		if (!isValidTime(h, m, s, ms))
			throw new Error("Invalid parameters.");
		final long msecs_per_sec   = 1000;
		// The long constants make the arithmetic long. Example: 1h 2m 3s 4ms gives 3723 s, then
		// 3723004 ms.
		long millis = h * SECS_PER_HOUR;
		millis += m * SECS_PER_MIN;
		millis += s;
		millis = (millis * msecs_per_sec) + ms;
		return new Time(millis);
	}

	/**
	 * Creates a time stamp from a set of time parameters.
	 *
	 * @param days days
	 * @param h hours
	 * @param m minutes
	 * @param s seconds
	 * @param ms milliseconds
	 * @throws Exception thrown if any argument is out of range max/min
	 */
	public static Time getTime(int days, int h, int m, int s, int ms)
	throws Exception
	{
		if (!isValidTime(h, m, s, ms))
			throw new Exception("Invalid time specification.");

		final long msecs_per_sec = 1000;
		// Days are not range-checked, and long arithmetic avoids int overflow. Example: 1 day plus
		// 500 ms gives 86400500.
		long millis = days * SECS_PER_DAY;
		millis += h * SECS_PER_HOUR;
		millis += m * SECS_PER_MIN;
		millis += s;
		millis = (millis * msecs_per_sec) + ms;

		return new Time(millis);
	}

// * C L A S S  P R I V A T E  M E T H O D S *

	private static boolean isValidTime(int h, int m, int s, int ms)
	{
		// Each part must be below its carry limit: h 0..23, m and s 0..59, ms 0..999.
		return (h < 24 && h >= 0 && m < 60 && m >= 0 && s < 60 && s >= 0 && ms < 1000 && ms >= 0);
	}

// * C L A S S  P U B L I C  M E T H O D S (cont) *

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(Time other)
	{
		// Comparing rather than subtracting avoids long overflow for far-apart values.
		if (_millis < other._millis)
			return -1;
		if (_millis > other._millis)
			return +1;
		return 0;
	}

	/**
	 * Return the whole number of days calculated from the time
	 * service in milliseconds.
	 *
	 * @return number of days that have passed since an initial start time, origo
	 */
	public int getDays()
	{
		// Integer division truncates, so 23:59 is still day 0.
		return (int) (_millis / MSECS_PER_DAY);
	}

	/**
	 * Returns a human formatted string representing the time stamp in a
	 * short or a long format depending on if the time stamp is bigger than
	 * a certain number of days (1 day, etc).
	 *
	 * @return a human formatted string representation
	 */
	public String getFormattedMillis()
	{
		int days  = getDays();
		int hours = getHours();
		int mins  = getMinutes();
		int secs  = getSeconds();
		int ms    = getMillis();

		String str;
		// Days are shown only when positive. Example: 90061001 ms formats as "1D 01:01:01.001".
		if (days > 0)
		{
			str = String.format("%dD %02d:%02d:%02d.%03d", days, hours, mins, secs, ms);
		}
		else
		{
			str = String.format("%02d:%02d:%02d.%03d", hours, mins, secs, ms);
		}

		return str;
	}

	/**
	 *
	 * Returns a second human formatted string representing the time stamp in a
	 * short or a long format depending on if the time stamp is bigger than
	 * a certain number of days (1 day, etc.)
	 *
	 * @return a human formatted string representation
	 */
	public String getFormattedSec()
	{
		int days  = getDays();
		int hours = getHours();
		int mins  = getMinutes();
		int secs  = getSeconds();

		String str;
		if (days > 0)
		{
			str = String.format("%dD %02d:%02d:%02d", days, hours, mins, secs);
		}
		else
		{
			str = String.format("%02d:%02d:%02d", hours, mins, secs);
		}

		return str;
	}

	/**
	 * Return the relative number of hours calculated from the calendar
	 * service in milliseconds.
	 *
	 * @return number of relative hours which have been calculated from the start time
	 */
	public int getHours()
	{
		// Hours within the current day, 0..23 for non-negative values.
		return (int) ((_millis % MSECS_PER_DAY) / MSECS_PER_HOUR);
	}

	/**
	 * Return the relative number of milliseconds calculated from the
	 * calendar service.
	 *
	 * @return number of relative milliseconds have been calculated from the start time
	 */
	public int getMillis()
	{
		return (int) (_millis % 1000l);
	}

	/**
	 * Return the relative number of minutes calculated from the calendar
	 * service in milliseconds.
	 *
	 * @return number of relative minutes which have been calculated from the start time
	 */
	public int getMinutes()
	{
		// Minutes within the current hour, 0..59.
		return (int) ((_millis % MSECS_PER_HOUR) / MSECS_PER_MIN);
	}

	/**
	 * Return the relative number of seconds calculated from the calendar
	 * service, not including the time from days, hours and minutes.
	 *
	 * @return number of relative seconds which have been calulated from the start time
	 */
	public int getSeconds()
	{
		long secs = _millis / 1000;
		// Seconds within the current minute, 0..59.
		return (int) (secs % SECS_PER_MIN);
	}

	/**
	 * Returns the total millisecond value of the time stamp.
	 *
	 * @return return the stored time millisecond value
	 */
	public long getTotalMillis()
	{
		return _millis;
	}

	/**
	 * Returns the human formatted string value.
	 *
	 * @return the human formatted timestamp string
	 */
	@Override
	public String toString()
	{
		return getFormattedMillis();
	}

// * C L A S S  P R I V A T E  M E M B E R S  S T A T I C  F I E L D S *

	private static final long MSECS_PER_DAY   = 24 * 60 * 60 * 1000;
	/**
	 * These are computed in int and widened; 86400000 still fits in an int.
	 */
	private static final long MSECS_PER_HOUR  = 60 * 60 * 1000;
	private static final long MSECS_PER_MIN   = 60 * 1000;
	private static final long SECS_PER_DAY    = 24 * 60 * 60;
	private static final long SECS_PER_HOUR   = 60 * 60;
	private static final long SECS_PER_MIN    = 60;

// * C L A S S  P R I V A T E  M E M B E R S  F I E L D S *

	private final long _millis;
}
