package lanvarex.lib.log;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Log services object
 * 
 * To use Log services, it must be bound to at least one logger.
 * Loggers can be bound by calling addLogger() method provided by this class,
 * or by one of the methods to add a bound logger.
 * 
 * @see #addFileLogger(File, String)
 * @see #addFileLogger(File, String, String)
 * @see #addLogger(AbsLogger)
 */
public class Log
{
    /**
     * Only static members; never instantiated.
     */
    private Log()
    {
    }
    
    /**
     * Adds a file logger
     * 
     * Creates and binds a file logger to output log items to.
     * 
     * @param logFolder                 The output log folder
     * @param prefix                    File name prefix
     * 
     * @return                          File logger created and bound
     * 
     * @throws FileNotFoundException    Cannot output log file
     */
    public static AbsLogger addFileLogger(File logFolder,String prefix) throws FileNotFoundException
    {
        return addFileLogger(logFolder,prefix,null);
    }
    
    /**
     * Adds a file logger
     * 
     * Creates and binds a file logger to output log items to.
     * 
     * @param logFolder                 The output log folder
     * @param prefix                    File name prefix
     * @param comment                   Comment saved in each file created
     * 
     * @return                          File logger created and bound
     * 
     * @throws FileNotFoundException    Cannot output log file
     */
    public static AbsLogger addFileLogger(File logFolder,String prefix,String comment) throws FileNotFoundException
    {
        FileLogger logger = new FileLogger(logFolder,prefix,comment);
        
        addLogger(logger);
        
        return logger;
    }
    
    /**
     * Adds a logger to bind
     * 
     * @param logger                    Logger to bind
     */
    public static synchronized void addLogger(AbsLogger logger)
    {
        // Adding the same logger twice makes it receive every item twice. Synchronized like the
        // logging methods, so the list never changes while an item goes through it.
        _loggers.add(logger);
    }
    
    /**
     * Outputs an error message
     * 
     * @param msg                       Message to output
     */
    public static synchronized void error(Object msg)
    {
        // Synchronized on the Log class, so items reach the loggers one at a time; every logging
        // method below follows this pattern. A null message throws NullPointerException here
        // before anything is saved.
        LogItem item = new LogItem(Severity.ERROR,msg.toString());
        
        save(item);
    }
    
    /**
     * Outputs an error message
     * 
     * @param msg                       Message to output
     * @param ex                        Exception
     */
    public static synchronized void error(Object msg,Throwable ex)
    {
        LogItem item = new LogItem(Severity.ERROR,msg.toString(),ex);
        
        save(item);
    }
    
    /**
     * Outputs a fatal error message
     * 
     * @param msg                       Message to output
     */
    public static synchronized void fatal(Object msg)
    {
        LogItem item = new LogItem(Severity.FATAL,msg.toString());
        
        save(item);
    }
    
    /**
     * Outputs a fatal error message
     * 
     * @param msg                       Message to output
     * @param ex                        Exception
     */
    public static synchronized void fatal(Object msg,Throwable ex)
    {
        LogItem item = new LogItem(Severity.FATAL,msg.toString(),ex);
        
        save(item);
    }
    
    /**
     * Outputs an info message
     * 
     * @param msg                       Message to output
     */
    public static synchronized void info(Object msg)
    {
        LogItem item = new LogItem(Severity.INFO,msg.toString());
        
        save(item);
    }
    
    /**
     * Outputs an info message
     * 
     * @param msg                       Message to output
     * @param ex                        Exception
     */
    public static synchronized void info(Object msg,Throwable ex)
    {
        LogItem item = new LogItem(Severity.INFO,msg.toString(),ex);
        
        save(item);
    }
    
    /**
     * Removes a logger
     * 
     * @param logger                    Logger to remove
     * 
     * @return                          TRUE if the logger was found and removed, otherwise FALSE
     */
    public static synchronized boolean removeLogger(AbsLogger logger)
    {
        // Removes only the first occurrence if the logger was added more than once.
        return _loggers.remove(logger);
    }

    /**
     * Removes all bound loggers
     */
    public static synchronized void removeLoggers()
    {
        _loggers = new ArrayList<AbsLogger>();
    }
    
    /**
     * Outputs a trace message
     * 
     * @param msg                       Message to output
     */
    public static synchronized void trace(Object msg)
    {
        LogItem item = new LogItem(Severity.TRACE,msg.toString());
        
        save(item);
    }
    
    /**
     * Outputs a trace message
     * 
     * @param msg                       Message to output
     * @param ex                        Exception
     */
    public static synchronized void trace(Object msg,Throwable ex)
    {
        LogItem item = new LogItem(Severity.TRACE,msg.toString(),ex);
        
        save(item);
    }
    
    /**
     * Outputs a warning message
     * 
     * @param msg                       Message to output
     */
    public static synchronized void warning(Object msg)
    {
        LogItem item = new LogItem(Severity.WARNING,msg.toString());
        
        save(item);
    }
    
    /**
     * Outputs a warning message
     * 
     * @param msg                       Message to output
     * @param ex                        Exception
     */
    public static synchronized void warning(Object msg,Throwable ex)
    {
        LogItem item = new LogItem(Severity.WARNING,msg.toString(),ex);
        
        save(item);
    }
    
    private static void save(LogItem item)
    {
        // The lambda must stay in Log.save. AbsLogger.getLocation recognizes Log frames by class
        // name and passes over those whose method name starts with "lambda" while finding the
        // caller. Moving this call into another class would change the reported location.
        _loggers.forEach((logger) ->
        {
            // One failing logger does not stop the rest. The failure goes to standard error and
            // the caller never sees it.
            try
            {
                logger.save(item);
            }
            catch(Exception ex)
            {
                // A particular logger failed; report it without re-throwing
               ex.printStackTrace();
            }
        });
    }
    
    /**
     * Static and shared by all callers; with an empty list, items are discarded without output.
     */
    private static List<AbsLogger> _loggers = new ArrayList<AbsLogger>();
}
