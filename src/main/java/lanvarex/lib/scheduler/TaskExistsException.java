package lanvarex.lib.scheduler;

/**
 * Thrown when trying to add a task to the scheduler and it
 * already exists with that name.
 *
 */
public class TaskExistsException extends Exception {
    
    public TaskExistsException() {
        super();
    }
    
    /**
     * addTask passes the duplicate name in this message.
     */
    public TaskExistsException(String msg) {
        super(msg);
    }
    
}
