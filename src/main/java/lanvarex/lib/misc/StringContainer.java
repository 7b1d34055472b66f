package lanvarex.lib.misc;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A class for containing a collection of strings. Each string is placed into a
 * file with the items numbered by an integer, starting from zero. The strings
 * are formatted into records with an uniform length.
 */
public class StringContainer
{

// * C L A S S   P U B L I C   M E T H O D S *

	/**
	 * Called to add a vector of strings to an already opened file. A call to the
	 * method openRW() must precede a call to this method. The strings are
	 * sorted alphabetically before beeing inserted into the random container file.
	 *
	 * @param xitems the string items to store
	 * @throws Exception writing to the file might fail
	 * @see #openRO(File)
	 * @see #openRW(File)
	 */
	public void addItems(List<String> xitems)
	throws Exception
	{
		// The list is copied so the caller's list is not reordered. Sorting is required because
		// lookup() does a binary search with the same String.compareTo order.
		List<String> items = new ArrayList<>(xitems);
		Collections.sort(items);
		int max = 0;
		for (String item: items)
		{
			// Measured as writeUTF writes it: the 2-byte length prefix and modified UTF-8, where NUL
			// takes 2 bytes and a character outside the basic plane 6.
			ByteArrayOutputStream buff = new ByteArrayOutputStream();
			new DataOutputStream(buff).writeUTF(item);
			int size = buff.size();
			if (size > max)
				max = size;
		}
		// Every record gets the longest item's size, so record n starts at n * _recordLength after
		// the header. An empty list gives length 0.
		_recordLength = max;
		// The header is written before the records; its field order must match readHeader().
		writeHeader(items.size());
		for (int n=0,count=items.size(); n < count; n++)
		{
			addItem(n, items.get(n));
		}
	}

	/**
	 * Closes the underlying file.
	 *
	 * @throws IOException thrown if closing the file fails
	 */
	public void close()
	throws IOException
	{
		if (_file != null)
		{
			_file.close();
		}
	}

	/**
	 * Returns the number of items in the file container.
	 * @return number of items in the container
	 */
	public int getNumItems()
	{
		return _numRecords;
	}

	/**
	 * Looks up a string value in the container. The lookup algorithm is a binary
	 * lookup of a string key. The operation is
	 * logarithmic by nature, log(n) with n being the number of elements that
	 * exist in the file.
	 *
	 * @param item string item to look for
	 * @return true if the string is found in the file otherwise false
	 * @throws IOException if a low level error occurs or the file is not opened for read
	 */
	public boolean lookup(String item)
	throws IOException
	{
		if (_file == null)
			throw new IOException("File not open");
		if (_recordLength < 0 || _numRecords < 0)
			throw new IOException("Not initialize correctly");

		// The search interval is [lower, upper). It stops when the interval is empty or the
		// midpoint repeats, meaning the interval can no longer shrink.
		int lower    = 0;
		int upper    = _numRecords;
		int index    = -1;
		int newindex;
		while (true)
		{
			// This form avoids overflowing lower + upper.
			newindex   = ((upper - lower) / 2) + lower;
			if (newindex == index || lower == upper)
				break;
			index      = newindex;
			String sref = getValue(index);
			if (sref.compareTo(item) > 0)
			{
				upper = index;
			}
			else if (sref.compareTo(item) < 0)
			{
				lower = index;
			}
			else
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Opens an existing container file for read operations only.
	 * An existing file must be valid, with a header from a previous call to
	 * an addItems() call.
	 *
	 * @param xfile a file holding string items
	 * @throws IOException thrown if a low level operation fails
	 */
	public void openRO(File xfile)
	throws IOException
	{
		// The header is read here so lookup() has the record length and count; openRW() does not
		// read it.
		_file = new RandomAccessFile(xfile, "r");
		readHeader();
	}

	/**
	 * Opens an existing or a new file for write access (or read access). The
	 * file can have 0 or several items allready stored into it.
	 *
	 * @param xfile a file used to receive string items
	 * @throws IOException thrown if a low level operation fails
	 */
	public void openRW(File xfile)
	throws IOException
	{
		_file = new RandomAccessFile(xfile, "rw");
	}

// * C L A S S   P R I V A T E   M E T H O D S *

	private void addItem(int index, String item)
	throws IOException
	{
		positionToItem(index);
		_file.writeUTF(item);
	}

	private String getValue(int index)
	throws IOException
	{
		positionToItem(index);
		String str = _file.readUTF();
		return str;
	}

	private void positionToItem(int index)
	throws IOException
	{
		// records start after the 12-byte header: magic, record length, record count
		long skip = index * _recordLength + 12;
		_file.seek(skip);
	}

	private void readHeader()
	throws IOException
	{
		// The header is magic, record length, record count, each a 4-byte int.
		_file.seek(0);
		int magic = _file.readInt();
		if (magic != MAGIC)
			throw new IOException("Wrong file type.");
		_recordLength = _file.readInt();
		_numRecords   = _file.readInt();
	}

	private void writeHeader(int items)
	throws IOException
	{
		_file.seek(0);
		_file.writeInt(MAGIC);
		_file.writeInt(_recordLength);
		_file.writeInt(items);
	}

// * C L A S S  P R I V A T E  M E M B E R S  F I E L D S *

	private static final int MAGIC = -1515920528;

	private RandomAccessFile _file;

	/**
	 * -1 means no header has been read; lookup() rejects this state.
	 */
	private int _numRecords  = -1;
	private int _recordLength = -1;
}
