/*
 * No-op item returned when tracking is disabled; closing it does nothing.
 */
package lanvarex.lib.tlog;

public class TrackerItemDummy implements ITrackerItem {

    TrackerItemDummy() {
    }

    @Override
    public void close() {
    }
}
