/*
 * Describes one option that CliArgs registers, parses and lists in its usage text.
 */
package lanvarex.lib.cli;

public interface ICliOption {
	public String getDefaultArgument();

	public String getHelp();

	public String getOption();

	public String[] getValidValues();

	public boolean hasArgument();

	public boolean isMandatory();
}
