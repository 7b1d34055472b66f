package lanvarex.lib.log;

import lanvarex.lib.misc.Timestamp;

/**
 * Log item implementation
 */
public class LogItem
{
    LogItem(Severity sev,String message)
    {
        this(sev,message,null);
    }
    
    LogItem(Severity sev,String message,Throwable ex)
    {
        // Only milliseconds are kept; getTimestamp rebuilds a Timestamp from them.
        Timestamp stamp = Timestamp.getCurrent();
        
        _timestamp = stamp.getTimeInMillis();
        _severity = sev;
        _message = message;
        _exception = ex;
    }
    
    LogItem()
    {
        this(Severity.NONE,"");
    }
    
    /**
     * Gets exception string
     * 
     * @return                          Returns exception string or NULL if exception is not set
     */
    public String getExceptionString()
    {
        // toString of the throwable only, without stack frames.
        if(_exception != null)
            return _exception.toString();
        else
            return null;
    }
    
    /**
     * Gets the message
     * 
     * @return                          The message
     */
    public String getMessage()
    {
        return _message;
    }
    
    /**
     * Gets message severity
     * 
     * @return                          Message severity
     */    
    public Severity getSeverity()
    {
        // A null severity from the constructor becomes NONE here, so callers never get null.
        if(_severity == null)
            _severity = Severity.NONE;
        
        return _severity;
    }

    /**
     * Gets message timestamp
     * 
     * @return                          Message timestamp
     */    
    public Timestamp getTimestamp()
    {
        Timestamp ret = null;
        
        // Zero or negative milliseconds yield null.
        if(_timestamp > 0)
            ret = new Timestamp(_timestamp);
        
        return ret;
    }

    /**
     * Gets exception traceback
     * 
     * @return                          Returns exception traceback or NULL if exception is not set
     */
    public String getTracebackString()
    {
        // Uses an empty prefix; returns null when there is no exception.
        return getTracebackString("");
    }
    
    /**
     * Gets exception traceback
     * 
     * @param prefix                    String to prefix trace items with
     * 
     * @return                          Returns exception traceback or NULL if exception is not set
     */
    public String getTracebackString(String prefix)
    {
        if(_exception != null)
            return getExceptionInfo(prefix,"",_exception);
        else
            return null;
    }
    
    /**
     * Indicates whether the log item has exception info available
     * 
     * @return                          TRUE if exception info is available, otherwise FALSE
     */
    public boolean hasException()
    {
        return _exception != null;
    }

    /**
     * Gets a string representation of the log item
     * 
     * @return                          String representation of the log item
     */
    @Override
    public String toString()
    {
        StringBuilder ret = new StringBuilder();
        
        ret.append(getTimestamp().toString());
        ret.append(" ");
        ret.append(getSeverity().getName());
        ret.append(": ");
        ret.append(getMessage());
        
        if(hasException())
        {
            // Unlike getTracebackString(), the traceback here is prefixed with three spaces.
            ret.append("\n Exception traceback:\n");
            ret.append(getTracebackString("   "));
            ret.append("\n");
        }
        
        return ret.toString();
    }
    
    /**
     * Emits this throwable and its stack, then recurses into the cause chain. Each cause gets the
     * "Cause: " prefix and three more spaces of indent.
     */
    private String getExceptionInfo(String prefix,String indent,Throwable ex)
    {
        StringBuilder info = new StringBuilder();
        
        info.append(indent);
        info.append(prefix);
        info.append(ex.toString());
        info.append("\n  Callstack:\n");
        info.append(getStackTrace(indent + "  ",ex));
        
        Throwable cause = ex.getCause();
        
        if(cause != null)
        {
            info.append(getExceptionInfo("Cause: ",indent + "   ",cause));
        }
        
        return info.toString();        
    }
            
    private String getStackTrace(String indent, Throwable ex)
    {
        StringBuilder info = new StringBuilder();
        StackTraceElement[] elems = ex.getStackTrace();
        
        info.append(indent);
        info.append(ex.toString());
        info.append("\n");
        
        for(StackTraceElement elem : elems)
        {
            String className = elem.getClassName();
            String method = className + "." + elem.getMethodName();
            
            // Frames of Thread.getStackTrace are left out of the listing.
            if(! method.equals("java.lang.Thread.getStackTrace"))
            {
                info.append(indent);
                info.append(elem.toString());
                info.append("\n");
            }
        }
        
        return info.toString();
    }
    
    /**
     * Every constructor overwrites these initializers; the no-argument constructor gives severity
     * NONE and an empty message.
     */
    private Throwable _exception = null;
    private String _message = "";
    private Severity _severity = Severity.NONE;
    private long _timestamp = 0;
}
