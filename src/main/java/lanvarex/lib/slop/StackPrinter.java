/*
 * Watches another thread and prints that thread's stack trace once, if it is not stopped before
 * the given time passes. The trace goes to the output listener if one is set, otherwise to a new
 * timestamped file in the folder, otherwise to standard output. terminate may be called from any
 * thread, because the flag it sets is volatile.
 */
package lanvarex.lib.slop;

import java.io.File;

import lanvarex.lib.fileutils.TextFileWriter;
import lanvarex.lib.log.Log;
import lanvarex.lib.misc.Chronometer;
import lanvarex.lib.misc.IOutputListener;
import lanvarex.lib.misc.Timestamp;

class StackPrinter extends Thread {
    
    StackPrinter(Thread thread, long time, File outputFolder, String header) {
        super("StackPrinter");
        _folder = outputFolder;
        _thread = thread;
        _time = time;
        _out = null;
        _terminate = false;
        _header = header;
        // The clock is checked every tenth of the time. For a time of 5000 ms it checks every 500
        // ms, so the trace appears between about 5000 and 5500 ms. A time below 10 gives a sleep
        // of 0.
        _sleep = time / 10;
    }
    
    StackPrinter(Thread thread, long time, IOutputListener output, String header) {
        super("StackPrinter");
        _folder = null;
        _thread = thread;
        _time = time;
        _out = output;
        _terminate = false;
        _header = header;
        _sleep = time / 10;
    }
    
    @Override
    public void run() {
        Chronometer watch = new Chronometer();
        while (!_terminate) {
            // The test is strictly greater than, so the trace prints only once the elapsed time
            // has passed the limit.
            if (watch.getElapsedMillis() > _time) {
                printStack();
                // Setting the flag here ends the loop, so at most one trace is printed per start.
                _terminate = true;
            }
            sleepThread(_sleep);
        }
    }
    
    void terminate() {
        _terminate = true;
    }
    
    private String getFileName() {
        Timestamp ts = Timestamp.getCurrent();
        // Every field is zero-padded and the name includes milliseconds, so traces written in
        // different milliseconds get different names.
        String fileName = String.format(
                "stacktrace-%d-%02d-%02d-%02d-%02d-%02d-%03d.txt",
                ts.getYear(),
                ts.getMonth(),
                ts.getDay(),
                ts.getHour(),
                ts.getMinute(),
                ts.getSecond(),
                ts.getMillisecond()
        );
        return fileName;
    }
    
    private String getStackTrace(Thread thread) {
        StringBuilder info = new StringBuilder();
        StackTraceElement[] elems = thread.getStackTrace();
        for (StackTraceElement elem : elems) {
            info.append(elem.toString());
            info.append("\n");
        }
        return info.toString();
    }
    
    private String getTraceMessage() {
        StringBuilder ret = new StringBuilder();
        String trace = getStackTrace(_thread);
        ret.append("\n");
        ret.append("Stack trace for: ");
        ret.append(_header);
        ret.append("\n");
        ret.append(trace);
        ret.append("\n");
        ret.append("= = = = = = = = = = = = = = =\n");
        return ret.toString();
    }
    
    private void printStack() {
        String trace = getTraceMessage();
        // A listener takes priority over a folder. The trace message starts with a blank line and
        // ends with a divider line.
        if (_out != null) {
            _out.println(trace);
        } else {
            if (_folder != null) {
                File file = new File(_folder, getFileName());
                try (TextFileWriter writer = new TextFileWriter(file)) {
                    writer.write(trace);
                } catch (Exception ex) {
                    // A failed write is logged and dropped, and the watcher thread still ends
                    // normally.
                    Log.error("Failed writng to log file.", ex);
                }
            } else {
                System.out.println(trace);
            }
        }
    }
    
    private void sleepThread(long millis) {
        try {
            // An interrupt only cuts the sleep short, and the loop then checks the flag again.
            sleep(millis);
        } catch (InterruptedException ex) {
        }
    }
    
    private final File _folder;
    private final Thread _thread;
    private final long _time;
    private final IOutputListener _out;
    private volatile boolean _terminate;
    private final String _header;
    private final long _sleep;
    
}
