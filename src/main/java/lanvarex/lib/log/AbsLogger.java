/*
 * Base for loggers: a subclass takes items through save and its filter through setFilter, and may
 * call getLocation to name the code that logged. getLocation walks the current thread's stack and
 * reports the caller of Log as class.method(file:line). It returns an empty string when no Log
 * frame is on the stack.
 */
package lanvarex.lib.log;

/**
 * Abstract logger class
 */
public abstract class AbsLogger
{
    public abstract void save(LogItem item) throws Exception;
    public abstract void setFilter(LogFilter filter);
    
    protected String getLocation()
    {
        StringBuilder ret = new StringBuilder();
        StackTraceElement elements[] = Thread.currentThread().getStackTrace();
        String logClassName = Log.class.getName();
        boolean logFound = false;

        for(StackTraceElement elem : elements)
        {
            if(! logFound)
            {
                String cn = elem.getClassName();
                
                // Lambda frames are skipped because Log.save hands items over inside a forEach
                // lambda. Marking that frame would make the next non-Log frame the list's forEach
                // method. Matching Log.save instead lets the Log.error-style frames be passed
                // over, so the first outside frame is the real caller.
                if(logClassName.equals(cn) && (! elem.getMethodName().startsWith("lambda")))
                    logFound = true;
            }

            if(logFound && (! logClassName.equals(elem.getClassName())))
            {
                // This element is not related to the Log class
                // It is the first item to get out
                ret.append(elem.getClassName());
                ret.append(".");
                ret.append(elem.getMethodName());

                String fn = elem.getFileName();

                // File name and line number are optional in a stack frame; either part is omitted
                // when unknown, leaving plain class.method.
                if((fn != null) && (!fn.isEmpty()))
                {
                    int line = elem.getLineNumber();

                    ret.append("(");
                    ret.append(fn);

                    if(line > 0)
                    {
                        ret.append(":");
                        ret.append(line);
                    }

                    ret.append(")");
                }

                break;
            }
        }
        
        return ret.toString();
    }
}
