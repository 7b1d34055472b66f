/*
 * Parses a command-line argument array against a list of registered options. Callers register
 * ICliOption objects, either directly or through the deprecated string overloads that wrap them in
 * CliOption, may change the prefix, and then call analyse. analyse splits the array into plain
 * arguments and option-to-value pairs, kept in lazily created collections. The queries,
 * setOptionValue, getFormattedArgs and toString all share that option map, while showUsage and the
 * mandatory check read the registration list in its original order.
 */
package lanvarex.lib.cli;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CliArgs {
	/**
	 * The array is kept as given and read only by analyse; a null array makes analyse return
	 * without parsing.
	 */
	public CliArgs(final String args[]) {
		_args = args;
	}

	@Deprecated
	public void addValidOption(final String option) {
		// Each deprecated overload throws a RuntimeException for a name already registered, then
		// builds a CliOption with empty help text.
		if (hasValidOption(option)) {
			throw new RuntimeException("Option '" + option + "' already exists.");
		}
		// A null default makes a flag: hasArgument is false, and analyse stores null for it when
		// no value follows.
		CliOption opt = new CliOption(option, "", false, null, null);

		addValidOption(opt);
	}

	@Deprecated
	public void addValidOption(final String option, boolean mandatory) {
		if (hasValidOption(option)) {
			throw new RuntimeException("Option '" + option + "' already exists.");
		}
		CliOption opt = new CliOption(option, "", mandatory, null, null);
		addValidOption(opt);
	}

	@Deprecated
	public void addValidOption(final String option, boolean mandatory, final String[] validValues) {
		if (hasValidOption(option)) {
			throw new RuntimeException("Option '" + option + "' already exists.");
		}
		CliOption opt = new CliOption(option, "", mandatory, null, validValues);
		addValidOption(opt);
	}

	/**
	 * Add valid option that need an argument.
	 * 
	 * @param option Option.
	 * @param defValue Default value for this option if no argument is
	 *                 specified.
	 */
	@Deprecated
	public void addValidOption(final String option, final String defValue) {
		if (hasValidOption(option)) {
			throw new RuntimeException("Option '" + option + "' already exists.");
		}
		// A non-null default is what analyse stores when the option is directly followed by
		// another option or ends the array.
		CliOption opt = new CliOption(option, "", false, defValue, null);
		addValidOption(opt);
	}

	/**
	 * Add valid option that need an argument.
	 * 
	 * @param option Option.
	 * @param defValue Default value for this option if no argument is specified.
	 * @param validValues Valid values.
	 */
	@Deprecated
	public void addValidOption(final String option, String defValue, final String[] validValues) {
		if (hasValidOption(option)) {
			throw new RuntimeException("Option '" + option + "' already exists.");
		}
		CliOption opt = new CliOption(option, "", false, defValue, validValues);
		addValidOption(opt);
	}

	public void addValidOption(final ICliOption option) {
		// Unlike the string overloads, this does not check for duplicates; lookupOption returns
		// the first option registered under a name.
		_validOptions.add(option);
	}

	public void addValidOptions(final ICliOption options[]) {
		for (ICliOption option : options) {
			addValidOption(option);
		}
	}

	public void analyse() throws Exception {
		// Handle regular arguments
		if (getArgs() == null) {
			return;
		}

		// Earlier map entries and plain arguments are not cleared, so values set before analysing
		// remain unless overwritten.
		String prevOpt = null;
		ICliOption prevOptObj = null;
		// Trace with prefix - and a registered v whose default is 1: {in.txt, -v, -o, out} makes
		// in.txt a plain argument, stores v=1 when -o arrives, then stores o=out.
		for (final String arg : getArgs()) {
			// Every element starting with the prefix opens a new option, so an element such as -5
			// is read as option 5, not as a value.
			if (arg.startsWith(getOptionPrefix())) {
				// Handle default arguments
				if (prevOpt != null && prevOptObj != null) {
					// The pending option got no value, so it takes its default; an unregistered
					// pending option is dropped because prevOptObj is null.
					getOptions().put(prevOpt, prevOptObj.getDefaultArgument());
				}

				prevOpt = arg.substring(getOptionPrefix().length());

				prevOptObj = lookupOption(prevOpt);
			} else {
				if (prevOpt == null) {
					getStrictArgs().add(arg);
				} else {
					// An unregistered option still takes the next element as its value, unchecked.
					if (prevOptObj != null && prevOptObj.getValidValues() != null) {
						if (!isValidValue(arg, prevOptObj.getValidValues())) {
							StringBuilder msg = new StringBuilder();
							msg.append("Value '");
							msg.append(arg);
							msg.append("' is not a valid value");
							throw new Exception(msg.toString());
						}
					}
					// A repeated option keeps its last value; clearing prevOpt makes the next
					// non-prefixed element a plain argument.
					getOptions().put(prevOpt, arg);
					prevOpt = null;
				}
			}
		}

		// Handle default arguments
		if (prevOpt != null && prevOptObj != null) {
			getOptions().put(prevOpt, prevOptObj.getDefaultArgument());
		}

		// Mandatory options available?
		for (ICliOption option : getMandatoryOptions()) {
			// Presence is tested by containsKey, so a mandatory flag stored with a null default
			// passes.
			if (!existsOption(option.getOption())) {
				throw new Exception("Mandatory option '" + getOptionPrefix() + option.getOption() + "' does not exist");
			}
		}
	}

	public boolean existsOption(final String option) {
		return getOptions().containsKey(option);
	}

	public boolean existsValidOption(String option) {
		return lookupOption(option) != null;
	}

	public String[] getArgs() {
		return _args;
	}

	public String getDescription() {
		return _description;
	}

	/**
	 * Plain arguments come first, then each option with its prefix, followed by its value when
	 * non-null; option order follows HashMap iteration, not the original command line.
	 */
	public String[] getFormattedArgs() {
		List<String> args = new ArrayList<>();

		getStrictArgs().forEach(arg -> {
			args.add(arg);
		});

		// Process options
		for (final String option : getOptions().keySet()) {
			args.add(getOptionPrefix() + option);

			final String value = getOptionValue(option);
			if (value != null) {
				args.add(value);
			}
		}

		String[] array = new String[args.size()];
		return args.toArray(array);
	}

	public List<ICliOption> getMandatoryOptions() {
		List<ICliOption> ret = new ArrayList<>();

		for (ICliOption opt : _validOptions) {
			if (opt.isMandatory()) {
				ret.add(opt);
			}
		}

		return ret;
	}

	public String getOptionPrefix() {
		return _optionPrefix;
	}

	@Deprecated
	public String getOptionValue(final String option) {
		return getOptions().get(option);
	}

	public String getOptionValue(final ICliOption option) {
		return getOptions().get(option.getOption());
	}

	public Map<String, String> getOptions() {
		// Created on first use, so queries before analyse see an empty map instead of null.
		if (_options == null) {
			_options = new HashMap<>();
		}
		return _options;
	}

	public List<String> getStrictArgs() {
		if (_strictArgs == null) {
			_strictArgs = new ArrayList<>();
		}
		return _strictArgs;
	}

	@Deprecated
	public boolean hasOption(final String option) {
		return getOptions().containsKey(option);
	}

	public boolean hasOption(final ICliOption option) {
		return getOptions().containsKey(option.getOption());
	}

	public void setDescription(final String descr) {
		_description = descr;
	}

	public void setOptionPrefix(final String prefix) throws Exception {
		// Blank prefixes are rejected after trimming, but the stored prefix keeps its whitespace;
		// a null prefix throws NullPointerException from trim. Set the prefix before analyse,
		// which matches elements against it.
		if (prefix.trim().isEmpty()) {
			throw new Exception("An option prefix must not be empty.");
		}
		_optionPrefix = prefix;
	}

	public void setOptionValue(String option, String value) throws Exception {
		// Accepts registered names only and skips the permitted-values check that analyse applies.
		if (existsValidOption(option)) {
			getOptions().put(option, value);
		} else {
			throw new Exception("Cannot set value since option '" + option + "' does not exist.");
		}
	}

	public String showUsage() {
		StringBuilder usage = new StringBuilder();

		if (getDescription() != null) {
			usage.append("Usage:\n");
			usage.append(getDescription());
			usage.append("\n");
		}

		// Column width is the longest name plus one. With names v and output and prefix -, the
		// format is "  %-7s ", so -output fills the column and -v gets five padding spaces.
		final int maxOptionWidth = getMaxOptionWidth() + 1;
		final String optFormat = "  %-" + maxOptionWidth + "s ";

		final String prefix = getOptionPrefix();
		usage.append("Valid options");
		usage.append(":\n");
		for (ICliOption option : _validOptions) {
			// Option
			String opt = prefix + option.getOption();
			usage.append(String.format(optFormat, opt));

			// Help
			String help = option.getHelp();
			if (help != null && !help.isEmpty()) {
				usage.append(option.getHelp());
			}

			// Info: Mandatory
			if (option.isMandatory()) {
				usage.append(" (mandatory)");
			}

			// Info: Valid values
			if (option.getValidValues() != null) {
				usage.append(" (values: ");

				String values[] = option.getValidValues();
				for (int i = 0; i < values.length; i++) {
					if (i == 0) {
						usage.append(values[i]);
					} else {
						usage.append(", ");
						usage.append(values[i]);
					}
				}
				usage.append(")");
			}

			// Info: Default value
			String defaultVal = option.getDefaultArgument();
			// An empty default is left out, like a null one.
			if (defaultVal != null && !defaultVal.isEmpty()) {
				usage.append(" (default: ");
				usage.append(option.getDefaultArgument());
				usage.append(")");
			}

			usage.append("\n");
		}

		return usage.toString();
	}

	// Overrides the toString function of Object:
	@Override
	public String toString() {
		// Entries are separated by spaces, and each value is quoted right after its key, so {v=1}
		// gives v"1"; a null value prints as null.
		StringBuilder ret = new StringBuilder();
		Map<String, String> options = getOptions();
		if (options.isEmpty()) {
			ret.append("(empty)");
		} else {
			for (Map.Entry<String, String> entry : options.entrySet()) {
				if (ret.length() > 0) {
					ret.append(" ");
				}
				ret.append(entry.getKey());
				ret.append("\"");
				ret.append(entry.getValue());
				ret.append("\"");
			}
		}
		return ret.toString();
	}

	private int getMaxOptionWidth() {
		int max = 0;
		for (ICliOption opt : _validOptions) {
			int len = opt.getOption().length();
			if (len > max) {
				max = len;
			}
		}
		return max;
	}

	/**
	 * Linear scans by exact, case-sensitive name that stop at the first match, as lookupOption
	 * does.
	 */
	private boolean hasValidOption(String option) {
		for (ICliOption opt : _validOptions) {
			if (opt.getOption().equals(option)) {
				return true;
			}
		}
		return false;
	}

	private boolean isValidValue(final String value, final String[] validValues) {
		for (final String validValue : validValues) {
			if (value.equals(validValue)) {
				return true;
			}
		}
		return false;
	}

	private ICliOption lookupOption(String optname) {
		for (ICliOption opt : _validOptions) {
			if (opt.getOption().equals(optname)) {
				return opt;
			}
		}
		return null;
	}

	private String _args[] = null;
	private String _description = null;
	private String _optionPrefix = "-";
	/**
	 * A HashMap, so option order in getFormattedArgs and toString is unspecified.
	 */
	private HashMap<String, String> _options = null;
	private List<String> _strictArgs = null;
	/**
	 * Registration order drives showUsage and getMandatoryOptions.
	 */
	private final List<ICliOption> _validOptions = new ArrayList<>();
}
