/*
 * Stores exactly the values given to its constructor and is used by the deprecated CliArgs
 * overloads.
 */
package lanvarex.lib.cli;

class CliOption implements ICliOption {
	CliOption(String name, String help, final boolean mandatory, final String defArgValue, final String[] validValues) {
		_name = name;
		_help = help;
		_mandatory = mandatory;
		_defArgValue = defArgValue;
		_validValues = validValues;
	}

	@Override
	public String getDefaultArgument() {
		return _defArgValue;
	}

	@Override
	public String getHelp() {
		return _help;
	}

	@Override
	public String getOption() {
		return _name;
	}

	@Override
	public String[] getValidValues() {
		return _validValues;
	}

	@Override
	public boolean hasArgument() {
		// An empty-string default still counts as an argument; only null means the option is a
		// flag, which is what every deprecated CliArgs overload without a default creates.
		return _defArgValue != null;
	}

	@Override
	public boolean isMandatory() {
		return _mandatory;
	}

	private final String _defArgValue;
	private final String _help;
	private final String _name;
	private final boolean _mandatory;
	private String[] _validValues;
}
