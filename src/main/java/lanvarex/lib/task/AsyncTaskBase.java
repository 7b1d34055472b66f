package lanvarex.lib.task;

/**
 * A class that can be used to run an asynchronous task. The task is executed
 * in a separate thread.
 *
 */
public abstract class AsyncTaskBase implements Runnable {

    /**
     * Starts the code running asynchronously in a new thread.
     */
    protected final void execInAThread() {
        // A new thread is made for each call. No handle to it is kept, so it cannot be joined or
        // interrupted from here.
        Thread thread = new Thread(this);
        thread.start();
    }
    
}
