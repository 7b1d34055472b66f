package lanvarex.lib.task;

import lanvarex.exif.misc.ITaskOListener;

/**
 * A class that can be used to run an asynchronous task without input and
 * returning an object of generic type O using an instance of an ITaskOListener
 * object.
 *
 */
public abstract class AsyncTaskO<O> extends AsyncTaskBase {
    
    /**
     * Creates a new instance of AsyncTaskO.
     * 
     * @param taskListener The listener to get notifications from the async task.
     */
    public AsyncTaskO(ITaskOListener<O> taskListener) {
        _taskListener = taskListener;
    }
    
    /**
     * When this method is called, the task code will be launched running
     * asynchronously in a new thread.
     */
    public final void exec() {
        // Each call starts a new thread, so calling exec twice runs doTask twice at the same time.
        execInAThread();
    }
    
    @Override
    public final void run() {
        try {
            // The output is returned only through the listener, on the task's own thread. A null
            // output is passed on unchanged.
            O output = doTask();
            // If success() throws, failure() is called as well. Only Exception is caught, so an
            // Error gets neither callback.
            getTaskListener().success(output);
        }catch(Exception ex) {
            getTaskListener().failure(ex);
        }
    }
    
    /**
     * This method must be overriden to contain the operations code.
     * If the method throws an exception, it will be caught and reported through
     * the ITaskOListener object provided by the creator using the failure method.
     * If the task performs without problems, we must return the result object
     * generated, which will be reported to the caller through the ITaskOListener too.
     * 
     * @throws Exception 
     * @return The output object.
     */
    protected abstract O doTask() throws Exception;

    private ITaskOListener<O> getTaskListener() {
        return _taskListener;
    }
    
    private final ITaskOListener<O> _taskListener;

}
