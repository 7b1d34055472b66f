/*
 * Checked exception raised when a macro definition cannot be parsed into a name and parameter
 * list.
 */
package lanvarex.lib.macro;

public class XMacroInvalid extends Exception 
{
   public XMacroInvalid() {
      super();
   }

   public XMacroInvalid(String msg) {
      super(msg);
   }
}
