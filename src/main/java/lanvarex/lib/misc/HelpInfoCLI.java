package lanvarex.lib.misc;

import java.util.ArrayList;
import java.util.List;

// For command line help
public class HelpInfoCLI 
{
   public HelpInfoCLI(AbstractVersion version) {
      _version = version;
   }

   public void add(HelpOption opt, String description) {
      _options.add(new Option(opt, description));
   }

   public void print(IOutputListener output) {
      output.println(_version.getDescription());
      output.println(_version.getVersionString());
      output.println(_version.getCopyright());
      // Width is the longest option text; example: "-f file" (7) and "-v" (2) give the format
      // "%-7s", so "-v" gets five trailing spaces.
      int width=0;
      for (Option opt : _options) {
         int w = opt.getOptionArgWidth();
         if (w > width) width = w;
      }

      output.println("");
      output.println("Command line options:");
      String format = "%-" + width + "s";
      for (Option opt : _options) {
         String optargs = String.format(format, opt.getOptionArgs());
         // The leading space indents every option line by one column.
         output.println(" " + optargs + " " + opt.getDescription());
      }
   }

   private class Option {

      Option(HelpOption opt, String description) {
         _option = opt;
         _description = description;
      }

      @Override
      public String toString() {
         return getOptionArgs() + " " + _description;
      }

      String getDescription() {
         return _description;
      }

      int getOptionArgWidth() {
         return getOptionArgs().length();
      }

      String getOptionArgs() {
         // A null option leaves only the arguments, each preceded by a space; example: option "-o"
         // with argument "file" gives "-o file".
         StringBuilder ret = new StringBuilder();
         String opt = _option.getOption();
         if (opt != null) ret.append(_option.getOption());
         for (String arg : _option.getArgs()) {
            ret.append(" ");
            ret.append(arg);
         }
         return ret.toString();
      }

      private final String _description;

      private final HelpOption _option;
   }

   private final List<Option> _options = new ArrayList<>();
   private final AbstractVersion _version;

}
