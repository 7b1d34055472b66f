/*
 * Watchdog thread for one tracked operation. It sleeps for the Tracker maximum time and, unless
 * cancelled first, logs an error with the message and the current stack trace of the watched
 * thread. TrackerItem starts it on open and cancels it on close.
 */
package lanvarex.lib.tlog;

import lanvarex.lib.log.Log;

class ExecTimer extends Thread {

    ExecTimer(String message, Thread thread) {
        _message = message;
        _thread = thread;
    }

    @Override
    public void run() {
        try {
            action();
        } catch(InterruptedException ex) {
            Log.error("Interrupted: " + _message, ex);
        }
    }

    void cancel() {
        // The flag is set before the interrupt so that the woken sleep sees it and logs nothing;
        // volatile makes the flag visible to the timer thread.
        _canceled = true;
        interrupt();
    }

    private void action() throws InterruptedException {
        long max = Tracker.getMaxTime();
        try {
            // An interrupt only ends the wait early; the cancel flag alone decides whether
            // anything is reported.
            sleep(max);
        } catch(InterruptedException ex) {
        }
        if(!_canceled) {
            String stackTrace = getCallstack();
            Log.error("Operation took too long time to finish " + _message + stackTrace);
        }
    }

    private String getCallstack() {
        StringBuilder info = new StringBuilder();
        StackTraceElement[] elems = _thread.getStackTrace();
        info.append("\n");
        for(StackTraceElement elem : elems) {
            info.append(elem.toString());
            info.append("\n");
        }
        return info.toString();
    }
    /*************************************************************************/

    private volatile boolean _canceled = false;
    private final String _message;
    private final Thread _thread;
}
