package lanvarex.lib.misc;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * An extension of the OutputStream class that prints out buffered data to
 * the specified listener line by line, and the remaining data when the stream
 * has been closed. The caller is responsible for calling the close() method.
 *
 * @see OutputStream
 * @see IOutputListener
 */
public class StreamOutput
extends OutputStream
{

// * C L A S S   P U B L I C   M E T H O D S *

	/**
	 * Constructor expecting a valid listener argument.
	 * @param listener a valid listener instance
	 */
	public StreamOutput(IOutputListener listener)
	{
		// A null listener makes every write and close a no-op.
		_listener = listener;
	}

	/**
	 * Prints out the latest accumulated data if the internal buffer is not empty.
	 *
	 * @throws IOException thrown if a low-level I/O error occur
	 */
	@Override
	public void close()
	throws IOException
	{
		// Emits only a pending partial line. The stream is not marked closed, so later writes keep
		// buffering.
		if (_buffer != null && _listener != null)
		{
			printBuffer();
		}
	}

	/**
	 * There is no action for this method.
	 *
	 * @throws IOException not thrown for this method
	 */
	@Override
	public void flush()
	throws IOException
	{
	}

	/**
	 * Used to receive the collected system output data.
	 *
	 * @param b the output system data
	 * @throws IOException it is not thrown for this method
	 */
	@Override
	public void write(int b)
	throws IOException
	{
		if (_listener != null)
		{
			if (_buffer == null)
			{
				_buffer = new ArrayList<>();
			}
			// A newline ends the line and is not passed on. A newline with no pending bytes
			// prints an empty line.
			if (b == 0x0A)
			{
				printBuffer();
			}
			else
			{
				// Raw bytes are kept so that multi-byte UTF-8 sequences split across writes decode
				// together; a 0x0D byte stays in the line.
				_buffer.add((byte)b);
			}
		}
	}

	/**
	 * Used by the system to send bytes beginning from buffer[offset], the
	 * range of arrays being: [offset] .. [offset + len - 1].
	 *
	 * @param buf a byte buffer with output text data, not null
	 * @param off an offset argument where data should begin at in the buffer
	 * @param len the number of bytes that should be sent to the output listener
	 * @throws IOException from an internal write operation, not expected to be thrown
	 */
	@Override
	public void write(byte[] buf, int off, int len)
	throws IOException
	{
		if (_listener != null)
		{
			for (int n=off; n < off + len; n++)
			{
				// The byte sign-extends to int, and write(int) casts it back to the same byte.
				int c = buf[n];
				write(c);
			}
		}
	}

// * C L A S S   P R I V A T E   M E T H O D S *

	private void printBuffer()
	throws IOException
	{
		try
		{
			int size = _buffer.size();
			byte[] bytes = new byte[size];
			for (int n=0; n < size; n++)
			{
				bytes[n] = _buffer.get(n);
			}
			// The whole line is decoded as UTF-8 at once.
			String str = new String(bytes, "UTF-8");
			// The buffer is cleared before the listener runs, so a throwing listener leaves no
			// stale bytes.
			_buffer = null;
			_listener.println(str);
		}
		catch (UnsupportedEncodingException ex)
		{
			throw new IOException(ex);
		}
	}

// * C L A S S   P R I V A T E   F I E L D *

	private List<Byte> _buffer = null;
	private final IOutputListener _listener;
}
