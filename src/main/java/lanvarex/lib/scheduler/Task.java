/*
 * Wraps an ITask with its name and period and keeps the time of its last successful run, so the
 * scheduler can tell when the task is due again.
 */
package lanvarex.lib.scheduler;

class Task {
    
    Task(ITask task, String name, ScheduledTime time) {
        _task = task;
        _name = name;
        _time = time;
    }
    
    /**
     * The time is stored only after execute returns, so a task that throws keeps its old time and
     * is due again at the next check.
     */
    void execute() throws Exception {
        _task.execute();
        _timeExecuted = System.currentTimeMillis();
    }
    
    String getName() {
        return _name;
    }
    
    /**
     * Returns -1 before the first successful run; isTimeout treats that as due. For HOUR, an
     * elapsed 3600001 ms is due and 3600000 ms is not.
     */
    long getTimeSinceExec() {
        if (_timeExecuted == 0) {
            return -1;
        }
        long current = System.currentTimeMillis();
        long ret = current - _timeExecuted;
        return ret;
    }
    
    boolean isTimeout() {
        long time = getTimeSinceExec();
        if (time < 0) {
            return true;
        }
        long last = getTimeSinceExec();
        return last > _time.getTime();
    }
    
    private final ITask _task;
    private final String _name;
    private final ScheduledTime _time;
    private long _timeExecuted = 0;
    
}
