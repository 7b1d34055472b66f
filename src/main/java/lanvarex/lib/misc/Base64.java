/*
 * Static helpers over java.util.Base64's basic alphabet that convert between raw bytes and encoded
 * text carried as UTF-8.
 */
package lanvarex.lib.misc;

import java.io.UnsupportedEncodingException;

public class Base64 
{
   private Base64() { }

   public static byte[] decode(String base64) throws UnsupportedEncodingException {
      // The decoder throws IllegalArgumentException for input outside the basic Base64 scheme.
      return java.util.Base64.getDecoder().decode(base64.getBytes("UTF-8"));
   }

   public static String encodeBytes(byte[] source) {
      byte[] encoded = java.util.Base64.getEncoder().encode(source);
      try {
         return new String(encoded,"UTF-8");
      } catch (UnsupportedEncodingException ex) {
         // The platform is required to support UTF-8, so this path is not expected to run.
         throw new RuntimeException(ex);
      }
   }

}
