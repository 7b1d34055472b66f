package lanvarex.lib.misc;

import java.util.Objects;

/**
 * An immutable pair of two values. Pairs with equal values are equal, so a pair can key a map.
 *
 * @param <A> type of the first value
 * @param <B> type of the second value
 */
public class Pair<A, B>
{

// * C L A S S   P U B L I C   M E T H O D S *

	public Pair(A first, B second)
	{
		_first  = first;
		_second = second;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Pair))
			return false;
		Pair<?, ?> other = (Pair<?, ?>) obj;
		return Objects.equals(_first, other._first) && Objects.equals(_second, other._second);
	}

	public A getFirst()
	{
		return _first;
	}

	public B getSecond()
	{
		return _second;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(_first, _second);
	}

	@Override
	public String toString()
	{
		return "(" + _first + ", " + _second + ")";
	}

// * C L A S S  P R I V A T E  M E M B E R S  F I E L D S *

	private final A _first;
	private final B _second;
}
