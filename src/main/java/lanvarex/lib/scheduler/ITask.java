package lanvarex.lib.scheduler;

/**
 * Interface that defines an occasionally executed task. The task is set up to
 * be executed at certain intervals.
 *
 */
public interface ITask {
    
    /**
     * Executes the task.
     * 
     * @throws Exception
     */
    public void execute() throws Exception;
    
}
