/*
 * Output sink that discards every line, for callers that need an IOutputListener but want no
 * output.
 */
package lanvarex.lib.misc;

public class NullOutputListener implements IOutputListener 
{
   @Override
   public void print(String line) {       
   }

   @Override
   public void println(String line) {
   }

}
