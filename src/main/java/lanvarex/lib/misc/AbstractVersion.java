package lanvarex.lib.misc;

/**
 * The product's description, version and copyright, as HelpInfoCLI prints them.
 */
public abstract class AbstractVersion
{
	public abstract String getDescription();

	public abstract String getVersionString();

	public abstract String getCopyright();
}
