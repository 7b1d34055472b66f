/*
 * Logs a start line when an item is created and a finished line with the elapsed time when it is
 * closed. Each line is tagged with the item's sequential id and the number of items open at that
 * moment. When the maximum time is positive, creation also starts an ExecTimer that watches the
 * creating thread, and close cancels it.
 */
package lanvarex.lib.tlog;

import java.util.concurrent.atomic.AtomicInteger;

import lanvarex.lib.log.Log;
import lanvarex.lib.misc.Chronometer;

public class TrackerItem implements ITrackerItem {

    TrackerItem(String message) {
        _message = message;
        // Ids start at 1 because incrementAndGet is applied to a counter that starts at 0.
        _id = _count.incrementAndGet();
        _alive.incrementAndGet();
        StringBuilder msg = new StringBuilder();
        // Both counters are shared by all items: total created so far and currently open. The
        // total at creation is this item's trace number, on its start and finish lines.
        addId(msg);
        msg.append("Start ");
        msg.append(_message);
        String msgText = msg.toString();
        Log.info(msgText);
        _chron = new Chronometer();
        _open = true;
        Thread thread = Thread.currentThread();
        // The creating thread is passed in, so a timeout logs the stack of whichever thread opened
        // the item.
        if(Tracker.getMaxTime() > 0) {
            _timer = new ExecTimer(msgText, thread);
            _timer.start();
        } else {
            _timer = null;
        }
    }

    @Override
    public void close() {
        if(!_open) {
            // A repeated close logs nothing else. Instead it logs a fatal entry with a new
            // exception, which carries the stack of the second caller.
            Log.fatal(this, new Exception());
        } else {
            _open = false;
            if(_timer != null) {
                _timer.cancel();
            }
            String time = _chron.getElapsedTime().getFormattedMillis();
            StringBuilder msg = new StringBuilder();
            // The tag is built before the open count is decremented, so the finish line's count
            // still includes this item.
            addId(msg);
            _alive.decrementAndGet();
            msg.append("Finished ");
            msg.append(_message);
            msg.append(", elapsed time ");
            msg.append(time);
            Log.info(msg);
        }
    }

    private void addId(StringBuilder msg) {
        msg.append("Trace #");
        msg.append(_id);
        msg.append(" (");
        msg.append(_alive.get());
        msg.append("): ");
    }
    /*************************************************************************/

    private static final AtomicInteger _alive = new AtomicInteger();
    private static final AtomicInteger _count = new AtomicInteger();
    private final Chronometer _chron;
    private final int _id;
    private final String _message;
    private volatile boolean _open;
    private final ExecTimer _timer;
}
