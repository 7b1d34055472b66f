package lanvarex.lib.misc;

import java.io.OutputStream;

/**
 * A collection class with output listener entities for the standard output stream
 * and the standard error stream. Each stream can be optionally assigned to any
 * output listener instances.
 *
 * @see IOutputListener
 */
public class TextOutput
{

// * C L A S S   P U B L I C   M E T H O D S *

	/**
	 * Default constructor where no listeners are set to the system output streams.
	 */
	public TextOutput()
	{
		// With all listeners null, every print method does nothing.
		setOutput(null, null, null);
	}

	/**
	 * Consructor which only takes two listener arguments for standard output
	 * and standard error output.
	 *
	 * @param stdout listener for standard output, or null for no listener
	 * @param stderr listener for standard error output, or null for no listener
	 */
	public TextOutput(IOutputListener stdout, IOutputListener stderr)
	{
		// The trace listener is left null.
		setOutput(stdout, stderr, null);
	}

	/**
	 * Constructor which takes three different listeners for standard output,
	 * standard error output and standard trace output. Any listener argument
	 * is optional and null is allowed.
	 *
	 * @param stdout listener for standard output, or null for no listener
	 * @param stderr listener for standard error output, or null for no listener
	 * @param stdtrc listener for standard trace output, or null for no listener
	 */
	public TextOutput(IOutputListener stdout, IOutputListener stderr, IOutputListener stdtrc)
	{
		setOutput(stdout, stderr, stdtrc);
	}

	/**
	 * Returns the stored listener for the standard error output
	 * @return default listener for standard error output, can be null
	 */
	public IOutputListener getErrOutput()
	{
		return _stderr;
	}

	/**
	 * Returns an output stream for std:err which messages are dispatched
	 * to a stream output listener object for printing.
	 *
	 * @return an output stream for redirecting stderr messages to
	 */
	public OutputStream getErrOutputStream()
	{
		// Each call returns a new stream with its own line buffer, bound to the listener current
		// at this moment. A later setErrOutput does not redirect it. The caller must close it to
		// emit the last partial line.
		StreamOutput stream = new StreamOutput(_stderr);
		return stream;
	}

	/**
	 * Returns the listener for the std:out stream which all the standard output
	 * messages are dispatched to.
	 *
	 * @return the std:out listener, can be null
	 */
	public IOutputListener getStdOutput()
	{
		return _stdout;
	}

	/**
	 * Returns an object implementing the output stream type, where std:out
	 * data is redirected to.
	 *
	 * @return an output stream where std:out should be directed to
	 */
	public OutputStream getStdOutputStream()
	{
		// Same rules as getErrOutputStream: a new buffered stream tied to the current stdout
		// listener, which must be closed.
		StreamOutput stream = new StreamOutput(_stdout);
		return stream;
	}

	/**
	 * Returns the listener for trace output
	 * @return default listener for trace output, can be null
	 */
	public IOutputListener getTrcOutput()
	{
		return _stdtrace;
	}

	/**
	 * Returns an output stream for std:trc where messages should be redirected
	 * to a stream output listener object for printing.
	 *
	 * @return an output stream for redirecting trace messages to
	 */
	public OutputStream getTrcOutputStream()
	{
		// Same rules as getErrOutputStream: a new buffered stream tied to the current trace
		// listener.
		StreamOutput stream = new StreamOutput(_stdtrace);
		return stream;
	}

	/**
	 * Checks if the listener is assigned for standard error.
	 *
	 * @return true if the listener is assigned to stderr otherwise false
	 */
	public boolean hasStderr()
	{
		return _stderr != null;
	}

	/**
	 * Checks if the listener is assigned for standard output.
	 *
	 * @return true if the listener is assigned to stdout otherwise false
	 */
	public boolean hasStdout()
	{
		return _stdout != null;
	}

	/**
	 * Checks if the listener is assigned for trace output.
	 *
	 * @return true if the listener is assigned to stdtrc otherwise false
	 */
	public boolean hasStdtrc()
	{
		return _stdtrace != null;
	}

	/**
	 * Prints an informative output text to the standard error listener.
	 * If the listener is null the method does nothing.
	 *
	 * @param msg message text to print to stderr, not null
	 */
	public void printErr(Object msg)
	{
		if (_stderr != null)
		{
			// toString runs only when a listener is set, so a null message fails only if there is
			// a listener.
			String str = msg.toString();
			// print adds no line end; printlnErr does.
			_stderr.print(str);
		}
	}

	/**
	 * Prints an informative output text to the standard output listener.
	 * If the listener is null the method does nothing.
	 *
	 * @param msg message text to print to stdout, not null
	 */
	public void printStd(Object msg)
	{
		if (_stdout != null)
		{
			String str = msg.toString();
			_stdout.print(str);
		}
	}

	/**
	 * Prints an informative output text to the trace output listener.
	 * If the listener is null the method does nothing.
	 *
	 * @param msg message text to print to stdtrc, not null
	 */
	public void printTrc(Object msg)
	{
		if (_stdtrace != null)
		{
			String str = msg.toString();
			_stdtrace.print(str);
		}
	}

	/**
	 * Prints an informative output line to the standard error listener.
	 * If the listener is null the method does nothing.
	 *
	 * @param msg message text to print to stderr, not null
	 */
	public void printlnErr(Object msg)
	{
		if (_stderr != null)
		{
			String str = msg.toString();
			_stderr.println(str);
		}
	}

	/**
	 * Prints an informative output line to the standard output listener.
	 * If the listener is null the method does nothing.
	 *
	 * @param msg message text to print to stdout, not null
	 */
	public void printlnStd(Object msg)
	{
		if (_stdout != null)
		{
			String str = msg.toString();
			_stdout.println(str);
		}
	}

	/**
	 * Prints an informative output line to the trace output listener.
	 * If the listener is null the method does nothing.
	 *
	 * @param msg message text to print to stdtrc, not null
	 */
	public void printlnTrc(Object msg)
	{
		if (_stdtrace != null)
		{
			String str = msg.toString();
			_stdtrace.println(str);
		}
	}

	/**
	 * Assigns an output listener to the standard error output stream.
	 *
	 * @param output a listener for stderr, can be null
	 */
	public final void setErrOutput(IOutputListener output)
	{
		// This affects later prints and streams created afterwards only.
		_stderr = output;
	}

	/**
	 * Assigns output listeners to stderr,stdout and the trace listener to null.
	 *
	 * @param stdout listener argument to assign to standard output, can be null
	 * @param stderr listener argument to assign to standard error output, can be null
	 */
	public final void setOutput(IOutputListener stdout, IOutputListener stderr)
	{
		// The trace listener is reset to null here, not kept.
		setOutput(stdout, stderr, null);
	}

	/**
	 * Assigns three output listener interfaces to the collection stores.
	 *
	 * @param stdout listener argument to assign to standard output, can be null
	 * @param stderr listener argument to assign to standard error output, can be null
	 * @param stdtrace listener argument to assign to standard trace output, can be null
	 */
	public final void setOutput(IOutputListener stdout, IOutputListener stderr, IOutputListener stdtrace)
	{
		// These setters are final because the constructors call them; an override would run on a
		// partly built subclass.
		_stdout  = stdout;
		_stderr  = stderr;
		_stdtrace = stdtrace;
	}

	/**
	 * Assigns an output listener to the standard output stream.
	 *
	 * @param output a listener for stdout, can be null
	 */
	public final void setStdOutput(IOutputListener output)
	{
		_stdout = output;
	}

	/**
	 * Assigns an output listener to the standard trace output stream.
	 *
	 * @param output a listener for stdtrc, can be null
	 */
	public final void setTrcOutput(IOutputListener output)
	{
		_stdtrace = output;
	}

// * C L A S S  P R I V A T E  M E M B E R S  F I E L D S *

	private IOutputListener _stderr;
	/**
	 * Any of these listeners may be null, and null disables that output.
	 */
	private IOutputListener _stdout;
	private IOutputListener _stdtrace;
}
