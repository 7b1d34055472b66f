/*
 * Line-oriented text sink that HelpInfoCLI writes its help screen to.
 */
package lanvarex.lib.misc;

public interface IOutputListener 
{
   public void println(String line);
   public void print(String line);
}
