package lanvarex.lib.misc;

/**
 * Represents a generic wrapper class for a data type that serves
 * as a value for a parameter.
 *
 * @param <T> value type
 */
public class VWrapper<T>
{

// * C L A S S   P U B L I C   M E T H O D S *

	/**
	 * Constructor for initializing the parameter with a value argument.
	 *
	 * @param value value of the parameter
	 */
	public VWrapper(T value)
	{
		// A mutable holder: a callee can store a value here that the caller reads afterwards.
		// Access is not synchronized.
		_value = value;
	}

	/**
	 * Constructor for initializing a value as null.
	 */
	public VWrapper()
	{
		_value = null;
	}

	/**
	 * Returns the value of the wrapped parameter which can be null.
	 * @return return the value of the parameter or null
	 */
	public T getValue()
	{
		return _value;
	}

	/**
	 * Checks if the wrapped value is present, which means not equal to null.
	 * @return return true if the value is not null otherwise false
	 */
	public boolean hasValue()
	{
		return _value != null;
	}

	/**
	 * Checks if the the wrapped value is null.
	 * @return return true if the value is null otherwise false
	 */
	public boolean isNull()
	{
		return _value == null;
	}

	/**
	 * Nullifies the value if it is not already null.
	 */
	public void nullify()
	{
		// Afterwards isNull() returns true and getValue() returns null.
		_value = null;
	}

	/**
	 * Assigns a new value argument to the wrapped parameter.
	 * @param value the value to assign to the parameter
	 */
	public void setValue(T value)
	{
		_value = value;
	}

	/**
	 * Returns a human readable string value describing the wrapped
	 * value with a fixed prefix string.
	 *
	 * @return the human readable string value of the wrapped object
	 */
	@Override
	public String toString()
	{
		String str;
		if (_value == null)
		{
			str = "value: null";
		}
		else
		{
			// Delegates to the wrapped value's toString, with the fixed "value: " prefix.
			str = "value: " + _value.toString();
		}
		return str;
	}

// * C L A S S  P R I V A T E  M E M B E R S  F I E L D S *

	private T _value;
}
