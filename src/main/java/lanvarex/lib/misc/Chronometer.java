/*
 * Measures wall-clock milliseconds since construction or the last start call, either raw or as a
 * Time.
 */
package lanvarex.lib.misc;

// Simple class to measure elapsed time
public class Chronometer
{
   /**
    * Counting begins at construction, so calling start is optional.
    */
   private long _time = System.currentTimeMillis();

   public long getElapsedMillis() {
      return System.currentTimeMillis() - _time;
   }

   public Time getElapsedTime() {
      return new Time(getElapsedMillis());
   }

   public void start() {
      _time = System.currentTimeMillis();
   }

   @Override
   public String toString() {
      return "elapsed ms: " + getElapsedMillis();
   }

}
