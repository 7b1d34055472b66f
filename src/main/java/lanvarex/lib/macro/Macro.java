/*
 * Holds one text macro, a definition such as name(a,b) plus a code template, and expands calls
 * written as {{name(x,y)}} by putting each argument in place of the matching ${a} placeholder. The
 * public process drives a scan loop over the private process(text, from), which finds the next
 * braced call, parses it with getMacroDef and expands it through processMacro. ProcResult carries
 * the new text and the resume position between passes. Calls naming another macro or giving a
 * different argument count stay untouched.
 */
package lanvarex.lib.macro;

import java.util.regex.Pattern;

public class Macro
{
   /**
    * Throws XMacroInvalid when '(' is missing or first, or no ')' follows it.
    */
   public Macro(String definition, String code) throws XMacroInvalid {
      _definition = definition;
      _code       = code;
      _macroDef   = getMacroDef(_definition);
      if (_macroDef == null) {
         throw new XMacroInvalid("Invalid macro definition");
      }
   }

   public String getCode() {
      return _code;
   }

   public String getDefinition() {
      return _definition;
   }

   /**
    * Loops until no "{{" with a later "}}" remains; each pass resumes right after the code it
    * inserted, or at the closing braces of a call it left alone.
    */
   public String process(String text) {
      int pos = 0;
      String res = text;
      for(;;) {
         ProcResult status = process(res,pos);
         if (status.getPos() < 0) break;
         if (status.isFound()) res = status.getString();
         pos = status.getPos();
      }
      return res;
   }

   @Override
   public String toString() {
      StringBuilder ret = new StringBuilder();
      ret.append(_macroDef.toString());
      ret.append('=');
      ret.append(_code);
      return ret.toString();
   }

   /**
    * The name is the text before the first '(' and the parameters are the text up to the first ')'
    * after it, split on literal commas; anything after ')' is ignored. Example: "sum(a, b)" gives
    * name sum and params a and b after trimming. Empty parentheses give one empty parameter,
    * because splitting "" yields one element.
    */
   private MacroDef getMacroDef(String def) {
      MacroDef ret = null;
      int pos1 = def.indexOf('(');
      if (pos1 > 0) {
         int pos2 = def.indexOf(')', pos1);
         if (pos2 > pos1) {
            String name  = def.substring(0,pos1);
            String param = def.substring(pos1+1,pos2);
            String[] params = param.split(Pattern.quote(","));
            ret = new MacroDef(name, params);
         }
      }
      return ret;
   }

   private ProcResult process(String text, int from) {
      // Replaces the next {{name(args)}} at or after 'from' that matches this
      // macro with its code and returns the position right after that code.
      String retText = text;
      Integer retFound = null;
      int start = text.indexOf("{{",from);
      int end = -1;
      if (start >= 0) {
         end = text.indexOf("}}",start);
         if (end > start) {
            String found = text.substring(start,end+2);
            // Strips the two opening and two closing braces so the body parses like a definition.
            String macro = found.substring(2,found.length()-2);
            MacroDef def = getMacroDef(macro);
            // Names are compared exactly after trimming. A body that does not parse, or names
            // another macro, is skipped, and the scan resumes at its closing braces.
            if (def != null && def.getName().equals(_macroDef.getName())) {
               String result = processMacro(def);
               if (result != null) {
                  // String.replace swaps every occurrence of this exact call text, so identical
                  // calls later in the text are expanded in the same pass.
                  retText = text.replace(found, result);
                  // Resuming after the inserted code keeps it from being rescanned; example: a
                  // call at index 5 that expands to 10 characters resumes at 15.
                  retFound = start + result.length();
               }
            }
         }
      }
      boolean found = retFound != null;
      // Without an expansion the position is end: the index of "}}", or -1 when no "{{" or no
      // later "}}" exists, which stops the loop in process(String).
      int pos       = found ? retFound : end;
      return new ProcResult(retText, pos, found);
   }

   private String processMacro(MacroDef def) {
      // Returns the code or null if params of the macro doesnt match those
      // of the definition.
      String ret = null;
      String[] defParams = def.getParams();
      String[] macParams = _macroDef.getParams();
      if (defParams.length == macParams.length) {
         String code = _code;
         for (int n=0;n<defParams.length;n++) {
            // Placeholders are replaced in parameter order, so an argument that itself contains a
            // later ${param} is substituted again.
            code = code.replace("${" + macParams[n] + "}", defParams[n]);
         }
         ret = code;
      }
      return ret;
   }

   private class MacroDef
   {
      /**
       * Trims the name, and trims each parameter in place in the array it then keeps.
       */
      private MacroDef(String name, String[] params) {
         _name = name.trim();
         for (int n=0;n<params.length;n++) {
            params[n] = params[n].trim();
         }
         _params = params;
      }

      @Override
      public String toString() {
         StringBuilder ret = new StringBuilder();
         ret.append(_name);
         ret.append('(');
         for (int n=0;n<_params.length;n++) {
            if (n > 0) ret.append(',');
            ret.append(_params[n]);
         }
         ret.append(')');
         return ret.toString();
      }

      private String getName() {
         return _name;
      }

      private String[] getParams() {
         return _params;
      }

      private final String _name;
      private final String[] _params;
   }

   /**
    * One scan step's result: the possibly changed text, where to resume (negative means stop), and
    * whether a call was expanded.
    */
   private class ProcResult
   {
      private ProcResult(String string, int pos, boolean found) {
         _string = string;
         _pos    = pos;
         _found  = found;
      }

      private int getPos() {
         return _pos;
      }

      private String getString() {
         return _string;
      }

      private boolean isFound() {
         return _found;
      }

      private final boolean _found;
      private final int _pos;
      private final String _string;
   }

   private final String _definition;
   private final String _code;
   private final MacroDef _macroDef;
}
