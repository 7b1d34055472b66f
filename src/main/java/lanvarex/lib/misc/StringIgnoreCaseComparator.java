package lanvarex.lib.misc;

import java.util.Comparator;

/**
 * Orders strings ignoring case, so "Name" and "NAME" compare equal.
 */
public class StringIgnoreCaseComparator
implements
	Comparator<String>
{
	@Override
	public int compare(String s1, String s2)
	{
		return s1.compareToIgnoreCase(s2);
	}
}
