/*
 * Persistence contract for macros as definition/code string pairs; MacroHandler loads them once
 * and then keeps the store in step on every save and delete.
 */
package lanvarex.lib.macro;

import java.util.List;

import lanvarex.lib.misc.Pair;

public interface IMacroStorage 
{
   public boolean deleteMacro(String def) throws Exception;
   public List<Pair<String,String>> getMacros() throws Exception;
   public void saveMacro(String def, String code) throws Exception;
}
