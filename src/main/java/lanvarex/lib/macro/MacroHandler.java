/*
 * Keeps an in-memory list of Macro objects backed by an IMacroStorage. The constructor loads all
 * stored pairs, saveMacro and deleteMacro change the list and the storage together, and process
 * runs the macros over a text in list order. Macros are matched by their exact definition string.
 */
package lanvarex.lib.macro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lanvarex.lib.log.Log;
import lanvarex.lib.misc.Pair;

public class MacroHandler 
{
   /**
    * Loading stops at the first failing entry or storage error, which is logged; macros built
    * before it stay loaded.
    */
   public MacroHandler(IMacroStorage storage) {
      _storage = storage;
      try {
         List<Pair<String,String>> macros = _storage.getMacros();
         for (Pair<String,String> macro : macros) {
            Macro mac = new Macro(macro.getFirst(), macro.getSecond());
            _macros.add(mac);
         }
      } catch (Exception ex) {
         Log.error("Error loading macro definitions " + ex.toString(),ex);
      }
   }

   /**
    * Storage is asked to delete only when a macro with this exact definition is in memory. The
    * loop breaks right after removing it, since iterating on would hit the changed list.
    */
   public void deleteMacro(String def) throws Exception {
      for (Macro macro : _macros) {
         if (macro.getDefinition().equals(def)) {
            _macros.remove(macro);
            _storage.deleteMacro(def);
            break;
         }
      }
   }

   public List<Macro> getMacros() {
      List<Macro> ret = new ArrayList<>(_macros);
      // Returns a sorted copy; the internal list keeps insertion order, which process uses.
      Collections.sort(ret,(Macro m1, Macro m2) -> m1.getDefinition().compareTo(m2.getDefinition()));
      return ret;
   }

   public String process(String text) {
      String ret = text;
      // Each macro works on the output of the ones before it, so code inserted by one macro can
      // hold calls that a later macro expands.
      for (Macro mac : _macros) {
         ret = mac.process(ret);
      }
      return ret;
   }

   /**
    * Building the Macro first makes an invalid definition throw before anything changes. A macro
    * with the same definition is replaced, and if storage then fails the list already holds the
    * new one.
    */
   public Macro saveMacro(String def, String code) throws XMacroInvalid, Exception {
      Macro mac = new Macro(def, code);
      for (Macro macro : _macros) {
         if (macro.getDefinition().equals(def)) {
            _macros.remove(macro);
            break;
         }
      }
      _macros.add(mac);
      _storage.saveMacro(def,code);
      return mac;
   }

   private boolean exists(String macro) {
      for (Macro mac : _macros) {
         if (mac.getDefinition().equals(macro)) return true;
      }
      return false;
   }

   private final List<Macro> _macros = new ArrayList<>();
   private final IMacroStorage _storage;
}
