package lanvarex.lib.scheduler;

/**
 * Thrown when trying to add a task to the scheduler and it
 * has no name assigned.
 *
 */
public class TaskNameEmptyException extends Exception {
    
    public TaskNameEmptyException() {
        super();
    }
    
    /**
     * addTask throws this when the name is null or empty.
     */
    public TaskNameEmptyException(String msg) {
        super(msg);
    }
    
}
