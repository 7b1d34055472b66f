package lanvarex.lib.misc;

import java.util.Arrays;

/**
 * Helper to build hash codes from a seed and field values.
 */
public class HashCodeUtil
{

// * C L A S S   P U B L I C   M E T H O D S *

	private HashCodeUtil()
	{
	}

	/**
	 * Arrays with the same contents give the same hash for the same seed.
	 */
	public static int hash(int seed, byte[] values)
	{
		return (PRIME * seed) + Arrays.hashCode(values);
	}

// * C L A S S  P R I V A T E  M E M B E R S  S T A T I C  F I E L D S *

	private static final int PRIME = 37;
}
