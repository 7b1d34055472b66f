package lanvarex.lib.task;

import lanvarex.exif.misc.ITaskIOListener;

/**
 * A class that can be used to run an asynchronous task which receives an
 * input of a generic type I and returns an output of generic type O using an
 * instance of an ITaskIOListener object.
 *
 */
public abstract class AsyncTaskIO<I, O> extends AsyncTaskBase {
    
    /**
     * Creates a new instance of AsyncTaskIO.
     * 
     * @param taskListener The listener to get notifications from the async task.
     */
    public AsyncTaskIO(ITaskIOListener<I, O> taskListener) {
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
            // The output reaches the caller only through the listener, together with the input it
            // came from.
            O output = doTask(getInput());
            // If success() throws, failure() is called as well. Only Exception is caught, so an
            // Error gets neither callback.
            getTaskListener().success(getInput(), output);
        }catch(Exception ex) {
            getTaskListener().failure(getInput(), ex);
        }
    }
    
    /**
     * This method must be overriden to contain the operations code.
     * If the method throws an exception, it will be caught and reported through
     * the ITaskIOListener object provided by the creator using the failure method.
     * If the task performs without problems, we must return the result object
     * generated, which will be reported to the caller through the ITaskIOListener too.
     * 
     * @param input The object provided as input to exec.
     * @throws Exception 
     * @return The output object.
     */
    protected abstract O doTask(I input) throws Exception;

    private I getInput() {
        return _input.get();
    }
    
    private ITaskIOListener<I,O> getTaskListener() {
        return _taskListener;
    }
    
    private final InheritableThreadLocal<I> _input = new InheritableThreadLocal<>();
    private final ITaskIOListener<I,O> _taskListener;

}
