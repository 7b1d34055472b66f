/*
 * Holds one command-line option name and the argument names shown after it in help output;
 * HelpInfoCLI accepts a null option for argument-only entries.
 */
package lanvarex.lib.misc;

public class HelpOption 
{

   public HelpOption(String option, String... args) {
      _option = option;
      _args = args;
   }

   String[] getArgs() {
      return _args;
   }

   String getOption() {
      return _option;
   }

   private final String[] _args;
   private final String   _option;
}
