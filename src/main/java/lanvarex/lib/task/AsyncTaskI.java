package lanvarex.lib.task;

import lanvarex.exif.misc.ITaskIListener;

/**
 * A class that can be used to run an asynchronous task which receives an
 * input of a generic type I and reports its result using an instance of an
 * ITaskIListener object.
 *
 */
public abstract class AsyncTaskI<I> extends AsyncTaskBase {
    
    /**
     * Creates a new instance of AsyncTaskI.
     * 
     * @param taskListener The listener to get notifications from the async task.
     */
    public AsyncTaskI(ITaskIListener<I> taskListener) {
        _taskListener = taskListener;
    }
    
    /**
     * When this method is called, the task code will be launched running
     * asynchronously in a new thread, using the provided object as the
     * task input.
     * 
     * @param input The object to be used as the task input.
     */
    public final void exec(I input) {
        // The new thread inherits the value set here when execInAThread creates it, so each run
        // keeps its own input even when exec is called again before it reads it.
        _input.set(input);
        execInAThread();
    }
    
    @Override
    public final void run() {
        try {
            // doTask, success and failure all get the same input, the one this thread inherited.
            doTask(getInput());
            // If success() throws, failure() is called as well. Only Exception is caught, so an
            // Error gets neither callback.
            getTaskListener().success(getInput());
        }catch(Exception ex) {
            getTaskListener().failure(getInput(), ex);
        }
    }
    
    /**
     * This method must be overriden to contain the operations code.
     * If the method throws an exception, it will be caught and reported through
     * the ITaskIListener object provided by the creator using the failure method.
     * If the task performs without problems, the success method will be called
     * through the ITaskIListener.
     * 
     * @param input The object provided as input to exec.
     * @throws Exception 
     */
    protected abstract void doTask(I input) throws Exception;

    private I getInput() {
        return _input.get();
    }
    
    private ITaskIListener<I> getTaskListener() {
        return _taskListener;
    }
    
    private final InheritableThreadLocal<I> _input = new InheritableThreadLocal<>();
    private final ITaskIListener<I> _taskListener;

}
