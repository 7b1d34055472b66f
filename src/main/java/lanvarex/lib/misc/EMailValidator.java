/*
 * Checks only the rough shape of an email address: exactly one '@', more than two characters
 * before it, and after it a dot and more than three characters.
 */
package lanvarex.lib.misc;

import java.util.regex.Pattern;

public class EMailValidator 
{

   private EMailValidator() {
   }

   public static boolean validateEMail(String emailAddress) {
      boolean ok = false;
      // split drops trailing empty strings, so an address ending in '@' yields one part and fails.
      String[] parts = emailAddress.split(Pattern.quote("@"));
      if (parts.length == 2) {
         String name = parts[0];
         if (name.length() > 2) {
            String server = parts[1];
            ok = server.contains(".");
            if (ok) {
               ok = server.length() > 3;
            }
         }
      }
      return ok;
   }

}
