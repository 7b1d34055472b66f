/*
 * Global switches for operation tracking. When enabled, openTracker returns a logging TrackerItem
 * named "prefix/msg"; otherwise it returns a no-op item. The maximum time sets how long each
 * item's watchdog waits. Both settings are plain static fields.
 */
package lanvarex.lib.tlog;

public class Tracker {

    private Tracker() {
    }

    public static long getMaxTime() {
        return _maxTime;
    }

    public static boolean isEnabled() {
        return _enabled;
    }

    public static ITrackerItem openTracker(String prefix, String msg) {
        if(_enabled) {
            return new TrackerItem(prefix + "/" + msg);
        } else {
            return new TrackerItemDummy();
        }
    }

    public static void setEnabled(boolean enabled) {
        _enabled = enabled;
    }

    public static void setMaxTime(long millis) {
        // Negative values are clamped to 0, and 0 makes TrackerItem start no watchdog.
        if(millis >= 0) {
            _maxTime = millis;
        } else {
            _maxTime = 0;
        }
    }
    /*************************************************************************/
    private static boolean _enabled = true;
    private static long _maxTime = 10000; // 10 sec
}
