package lanvarex.lib.misc;

import java.util.Random;

/**
 * The class contains only helper methods for random Time, long, int and
 * double values. The int and long ranges are inclusive.
 */
public class RandomGen
{

// * C L A S S   P U B L I C   M E T H O D S *

	private RandomGen()
	{
	}

	/**
	 * Returns a double representing a floating point range defined by the arguments.
	 *
	 * @param lower lower bound value of double range
	 * @param upper upper bound value of double range
	 * @return return the random double generated
	 */
	public static double getDouble(double lower, double upper)
	{
		// nextDouble is in [0,1), so the result is in [lower, upper), and upper itself is never
		// returned.
		double value = RANDOM.nextDouble();
		double rang  = upper - lower;
		double ret   = lower + (rang * value);
		return ret;
	}

	/**
	 * Returns a random integer within a specified range.
	 *
	 * @param lower lower bound value of integer range
	 * @param upper upper bound value of integer range
	 * @return return the random int generated
	 */
	public static int getInt(int lower, int upper)
	{
		// The +1 makes upper inclusive, e.g. 3..5 gives nextInt(3) = 0..2, plus 3. nextInt needs a
		// positive bound, so upper must be >= lower.
		int randNum = RANDOM.nextInt((upper - lower) + 1) + lower;
		return randNum;
	}

	/**
	 * Returns a random long from a specified range.
	 *
	 * @param lower lower bound long value
	 * @param upper upper bound long value
	 * @return return the generated random long value
	 */
	public static long getLong(long lower, long upper)
	{
		// Math.random() is in [0,1); scaling by span+1 and truncating gives lower..upper
		// inclusive.
		long ret = lower + (long)(Math.random() * ((upper - lower) + 1));
		return ret;
	}

	/**
	 * Ruturns a Time object generated from a random range defined by the Time arguments.
	 *
	 * @param lower a lower bound Time object
	 * @param upper a upper bound Time object
	 * @return return the random Time object generated
	 */
	public static Time getTime(Time lower, Time upper)
	{
		// The range is inclusive at millisecond resolution.
		long l = lower.getTotalMillis();
		long u = upper.getTotalMillis();
		long v = getLong(l, u);
		return new Time(v);
	}

// * C L A S S   P R I V A T E   F I E L D S *

	private static final Random RANDOM = new Random();
}
