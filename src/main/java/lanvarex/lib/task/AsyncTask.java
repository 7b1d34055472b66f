package lanvarex.lib.task;

import lanvarex.exif.misc.ITaskListener;

/**
 * A class that can be used to run an asynchronous task without inputs or
 * outputs except through reporting through an instance of an ITaskListener.
 *
 */
public abstract class AsyncTask extends AsyncTaskBase {
    
    /**
     * Creates a new instance of AsyncTask.
     * 
     * @param taskListener The listener to get notifications from the async task.
     */
    public AsyncTask(ITaskListener taskListener) {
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
        // This runs on the new thread, so the listener is called there and not on the caller's
        // thread.
        try {
            doTask();
            // If success() throws, the catch below also calls failure(). Only Exception is caught,
            // so an Error gets neither callback.
            getTaskListener().success();
        }catch(Exception ex) {
            getTaskListener().failure(ex);
        }
    }
    
    /**
     * When the object is created the doTask method should be overriden without
     * any params if some operations need to be executed asynchronously. If the
     * method throws an exception, it will be caught and reported through the
     * ITaskListener object provided by the creator using the failure method.
     * If the task performs without problems, the success method will be called
     * through the ITaskListener.
     * 
     * @throws Exception 
     */
    protected abstract void doTask() throws Exception;

    private ITaskListener getTaskListener() {
        return _taskListener;
    }
    
    private final ITaskListener _taskListener;

}
