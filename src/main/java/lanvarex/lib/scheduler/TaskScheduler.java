package lanvarex.lib.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import lanvarex.lib.misc.Timer;
import lanvarex.lib.misc.TimerActionListener;

/**
 * A class used to manage tasks, scheduling and executing them. The unit of
 * work is a task. A task has a name, the unique id the task by user. The caller
 * provides that along with a object behind an ITask interface. When submitting
 * a task, the user provides the period at which to execute it.
 *
 */
public class TaskScheduler {

    /**
     * By default, tasks are checked once a minute.
     */
    public TaskScheduler() {
        this(ScheduledTime.MINUTE.getTime());
    }
    
    /**
     * Creates an instance of TaskScheduler.
     * 
     * @param time The interval in milliseconds at which the task action will
     *  be executed.
     */
    public TaskScheduler(long time) {
        // Tasks are only checked on this tick. A task starts on the first tick after its period
        // has passed, so it can start up to one tick late.
        _timer.schedule(new Action(), time, true);
    }
    
    /**
     * Adds a new task to the scheduler.
     * 
     * @param task The task object.
     * @param name The unique name of the task.
     * @param period The time at which the task will be executed.
     * @throws TaskExistsException Thrown when a task with the same name exists.
     * @throws TaskNameEmptyException Thrown when the name is null or empty.
     */
    public void addTask(ITask task,
                        String name,
                        ScheduledTime period)
                                throws TaskExistsException, TaskNameEmptyException {
        // The name is checked before the duplicate lookup, so a null name never reaches the map.
        if (name == null || name.isEmpty()) {
            throw new TaskNameEmptyException("The task must have a name");
        }
        if (hasTask(name)) {
            throw new TaskExistsException("Task must have unique name: " + name);
        }
        Task taskObj = new Task(task, name, period);
        _tasks.put(name, taskObj);
    }
    
    /**
     * Gets the names of the tasks registered in this instance of the task scheduler.
     * 
     * @return The names of the registered tasks.
     */
    public List<String> getTaskNames() {
        // Returns a copy in map order, sorted by name. Changing the list does not change the
        // registered tasks.
        return new ArrayList<>(_tasks.keySet());
    }
    
    /**
     * Checks if a task with the given name is registered in this task scheduler.
     * 
     * @param name The name of the task.
     * @return True if a task is registered with the given name, false otherwise.
     */
    public boolean hasTask(String name) {
        return _tasks.containsKey(name);
    }
    
    /**
     * If a task with provided name is registered with this scheduler, it will
     * be removed.
     * 
     * @param name The name of the task.
     */
    public void removeTask(String name) {
        _tasks.remove(name);
    }
    
    /**
     * Stops the timer, so no task runs any more and its thread ends.
     */
    public void stop() {
        _timer.cancel();
    }
    
    /**
     * Due tasks run one after another on the timer's callback, in name order. A task that throws
     * is logged and does not stop the tasks after it.
     */
    private void executeTasks() {
        for (Task task :  _tasks.values()) {
            try {
                if (task.isTimeout()) {
                    task.execute();
                }
            } catch(Throwable ex) {
                Logger log = Logger.getGlobal();
                log.log(Level.SEVERE, "Error executing task: " + task.getName(), ex);
            }
        }
    }
    
    private class Action implements TimerActionListener {

        @Override
        public void executeAction() {
            executeTasks();
        }

    }
    
    /**
     * Tasks are keyed by their unique name. The sorted map gives both listing and execution their
     * name order, and callers may add and remove tasks while the timer thread runs them.
     */
    private final Map<String,Task> _tasks = new ConcurrentSkipListMap<>();
    private final Timer _timer = new Timer("TaskScheduler");
    
}
