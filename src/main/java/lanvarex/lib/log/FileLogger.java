/*
 * Appends log items to one file per day in the output directory, named by the prefix plus the
 * current date. save first looks up the item's severity in the current LogFilter and returns early
 * unless SHOW is set. It then opens the day's file through LogStream, writes severity name, time,
 * the optional caller location, the message, optional exception text and a dash separator, and
 * closes the file. LogStream writes a header when it creates a new file. save is synchronized, so
 * items written through one logger do not interleave.
 */
package lanvarex.lib.log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import lanvarex.lib.misc.OptionFilter;
import lanvarex.lib.misc.Timestamp;

/**
 * File logger class
 */
public class FileLogger extends AbsLogger
{
    /**
     * File logger class
     * 
     * @param outputDir             The output log files directory
     * @param prefix                Prefix of all log file names
     * 
     * @throws FileNotFoundException  Log file not found
     */
    public FileLogger(File outputDir,String prefix) throws FileNotFoundException
    {
        this(outputDir,prefix,null);
    }
    
    /**
     * File logger class
     * 
     * @param outputDir             The output log files directory
     * @param prefix                Prefix of all log file names
     * @param comment               Comment written at the top of each log file created
     * 
     * @throws FileNotFoundException  Log file not found
     */
    public FileLogger(File outputDir,String prefix,String comment) throws FileNotFoundException
    {
        _outputDir = outputDir;
        _prefix = prefix;
        _comment = comment;
    }
    
    /**
     * Saves a Log item
     * 
     * @param item                  Log item to save
     * 
     * @throws Exception            I/O error
     */
    @Override
    public synchronized void save(LogItem item) throws Exception
    {
        Severity sev = item.getSeverity();
        SevFilter filter = _filter.getFilter(sev);
        OptionFilter<LogOption> options = filter.getFilter();
        
        if(! options.isSet(LogOption.SHOW))
        {
            // Nothing to save
            return;
        }
        
        // The file is opened and closed for every item, and getLogFile recomputes the date each
        // time, so items move to the next day's file as soon as the date changes.
        try(LogStream logStream = new LogStream())
        {
            PrintStream out = logStream.open();
            Timestamp currentTime = Timestamp.getCurrent();

            if(sev != null)
            {
                out.print(sev.getName());
                out.print(": ");
            }

            out.print(currentTime.toString());

            // With a location, the message starts on its own line, as in "Error: <time>
            // Foo.bar(Foo.java:12)" followed by the message. Without one, the message follows the
            // time on the same line.
            if(options.isSet(LogOption.LOCATION))
            {
                String loc = getLocation();

                out.print(" ");
                out.println(loc);
            }
            else
                out.print(" ");

            out.println(item.getMessage());

            // When both options are set, the full traceback is written instead of the one-line
            // exception text.
            if(options.isSet(LogOption.TRACEBACK) && item.hasException())
                out.println(item.getTracebackString());
            else if(options.isSet(LogOption.EXCEPTION) && item.hasException())
                out.println(item.getExceptionString());

            out.println("--------------------------------------------------------------------------------");
        }
    }

    @Override
    public void setFilter(LogFilter filter)
    {
        _filter = filter;
    }

    private LogFilter _filter = new LogFilter();
    private final File _outputDir;
    private final String _prefix;
    private final String _comment;
    
    /**
     * Inner class, so it reads the enclosing logger's directory, prefix and comment fields.
     */
    private class LogStream implements AutoCloseable
    {
        LogStream()
        {
        }
        
        @Override
        public void close() throws IOException
        {
            // The print stream is closed first so its buffered text, written without autoflush,
            // reaches the file.
            _printStream.close();
            _outputStream.close();
        }

        PrintStream open() throws Exception
        {
            File logFile = getLogFile();
            // Existence must be checked before the FileOutputStream below creates the file;
            // otherwise the header would never be written.
            boolean exists = logFile.exists();

            // Append mode keeps earlier items in the same day's file.
            _outputStream = new FileOutputStream(logFile, true);
            _printStream = new PrintStream(_outputStream, false, "UTF-8");

            if(! exists)
            {
                Timestamp ts = Timestamp.getCurrent();

                _printStream.println("File created: " + ts.toString());

                if((_comment != null) && (! _comment.isBlank()))
                    _printStream.println(_comment);

                _printStream.println("=================================");
            }

            return _printStream;
        }

        private File getLogFile()
        {
            Timestamp ct = Timestamp.getCurrent();
            String name;

            // A null or empty prefix leaves the name as the date alone.
            if((_prefix != null) && (! _prefix.isEmpty()))
                name = _prefix;
            else
                name = "";

            // No separator is added after the prefix. With prefix "app", month 3 and day 7, the
            // name ends "app<year>-03-07.log".
            name += String.format("%d-%02d-%02d.log",
                    ct.getYear(), ct.getMonth(), ct.getDay());

            return new File(_outputDir, name);
        }
        
        private OutputStream _outputStream;
        private PrintStream _printStream;
    }
}
