package lanvarex.lib.log;

import lanvarex.lib.misc.OptionFilter;

/**
 * Severity filter class
 */
public class SevFilter
{
    /**
     * Severity filter class constructor
     * 
     * @param severity              Severity object
     * @param filter                Filter object
     */
    public SevFilter(Severity severity,OptionFilter<LogOption> filter)
    {
        // Both fields are final, so changing the options means building a new SevFilter, as
        // LogFilter.setSeverityFilter does.
        _severity = severity;
        _filter = filter;
    }
    
    /**
     * Gets filter object
     * 
     * @return                      Log option filter object
     */
    public OptionFilter<LogOption> getFilter()
    {
        return _filter;
    }

    /**
     * Gets filter severity
     * 
     * @return                      Filter severity
     */
    Severity getSeverity()
    {
        return _severity;
    }
    
    private final OptionFilter<LogOption> _filter;
    private final Severity _severity;
}
