package lanvarex.lib.misc;

import lanvarex.exif.misc.IValue;
import lanvarex.lib.log.LogOption;

/**
 * A class used to wrap an integer value representing option flags for the
 * log system. The value is the sum of the option values of the
 * constructor option arguments. If any option value is -1 then the whole
 * value is set to -1, meaning every option flag is set.
 */
public class OptionFilter<T extends IValue<Integer>>
{

// * C L A S S   P U B L I C   M E T H O D S *

	/**
	 * Constructor which takes a vararg list of options and combined them
	 * internally into a wrapped integer filter value.
	 * @param options a variable list of log options
	 */
	@SafeVarargs
	public OptionFilter(T... options)
	{
		// No options gives 0, meaning no flag is set. Values are summed, so each option should
		// appear once; a repeated value adds twice and carries into another bit.
		int value = 0;
		for (T opt: options)
		{
			// -1 has every bit set, so it overrides any other option.
			if (opt.getValue() == -1)
			{
				value = -1;
				break;
			}
			else
			{
				value += opt.getValue();
			}
		}
		_value = value;
	}

	/**
	 * Checks of a specified option is not set.
	 *
	 * @param option option to check if it is not set
	 * @return return true if the option is not set, otherwise false
	 */
	public boolean isNotSet(LogOption option)
	{
		// With -1 every nonzero option counts as set, so isNotSet is false for each of them.
		return (_value & option.getValue()) == 0;
	}

	/**
	 * Checks of a specified option is set.
	 *
	 * @param option option to check if it is set
	 * @return return true if the option is set, otherwise false
	 */
	public boolean isSet(LogOption option)
	{
		return (_value & option.getValue()) != 0;
	}

// * C L A S S  P R I V A T E  M E M B E R S *

	private final int _value;
}
