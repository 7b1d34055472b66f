package lanvarex.lib.log;

import lanvarex.lib.misc.OptionFilter;

/**
 * Log filter object implementation
 */
public class LogFilter
{
    /**
     * Log filter object constructor
     */
    public LogFilter()
    {
        Severity[] severities = Severity.values();
        
        // Indexed by Severity.getId(), so ids must run from 0 to values().length - 1 without gaps.
        _filters = new SevFilter[severities.length];
        
        // One ALL filter instance is shared by every severity, so by default every option is on.
        OptionFilter<LogOption> filter = new OptionFilter<LogOption>(new LogOption[]{LogOption.ALL});
        
        for(Severity sev : severities )
        {
            _filters[sev.getId()] = new SevFilter(sev,filter);
        }
    }
    
    /**
     * Gets filter for a severity
     * 
     * @param severity                  Severity object
     * 
     * @return                          Severity filter object
     */
    public SevFilter getFilter(Severity severity)
    {
        int index = severity.getId();
        return _filters[index];
    }
    
    /**
     * Sets filter for a severity
     * 
     * @param severity                  Severity object
     * @param filter                    Filter object
     */
    public void setSeverityFilter(Severity severity,OptionFilter<LogOption> filter)
    {
        int index = severity.getId();
        SevFilter sevFilter = new SevFilter(severity,filter);
        
        _filters[index] = sevFilter;
    }

    private final SevFilter[] _filters;
}
