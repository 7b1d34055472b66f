/*
 * Runs an action on the calling thread while a StackPrinter thread watches it. If the action is
 * still running after the timeout, the watcher records the caller's stack trace, either as a file
 * in the log folder or through the output listener.
 */
package lanvarex.lib.slop;

import java.io.File;

import lanvarex.lib.misc.IOutputListener;

public class SlowOpDetector {
    
    public SlowOpDetector(long timeout, File logFolder) {
        _timeout = timeout;
        _folder = logFolder;
        _output = null;
    }
    
    public SlowOpDetector(long timeout, IOutputListener output) {
        _timeout = timeout;
        _folder = null;
        _output = output;
    }
    
    public <T> T launchAction(Action<T> action) throws Exception {
        
        StackPrinter stackPrinter;
        if (_folder != null) {
            stackPrinter = new StackPrinter(Thread.currentThread(), _timeout, _folder, "SlowOpDetector");
        }else {
            // If this listener is null, the printer falls back to standard output.
            stackPrinter = new StackPrinter(Thread.currentThread(), _timeout, _output, "SlowOpDetector");
        }
        stackPrinter.start();
        try {
            return action.run();
        } finally {
            // Doing this in finally stops the watcher whether the action returns or throws, so a
            // fast action leaves no trace.
            stackPrinter.terminate();
        }
    }
    
    private final long _timeout;
    private final File _folder;
    private final IOutputListener _output;
    
}
