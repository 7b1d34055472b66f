/*
 * Closeable handle for a tracked operation whose close declares no IOException, so
 * try-with-resources needs no catch.
 */
package lanvarex.lib.tlog;

import java.io.Closeable;

public interface ITrackerItem extends Closeable {

    @Override
    public void close();
}
