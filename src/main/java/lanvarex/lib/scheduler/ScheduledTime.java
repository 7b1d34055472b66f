package lanvarex.lib.scheduler;

/**
 * Defines how often an ITask will be executed. If the completion of the tasks
 * takes less than the interval, the time will start on the next execution
 * immediately after completion of the task.
 *
 */
public enum ScheduledTime {
    
    /**
     * Schedule periods in milliseconds. WEEK is 7 * 86400000 = 604800000, which still fits in an
     * int before it widens to long.
     */
    HOUR(3600000),
    P24HOURS(86400000),
    P12HOURS(43200000),
    WEEK(7 * 86400000),
    MINUTE(60000),
    SECOND(1000);
    
    private final long _time;

    ScheduledTime(long time) {
        _time = time;
    }
    
    public long getTime() {
        return _time;
    }
    
}
