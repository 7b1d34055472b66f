/*
 * Stores a sorted list of serializable items in a file as fixed-length records after a 12-byte
 * header, and looks them up by binary search. Writing uses openRW and then addItems, which sorts
 * the items, sizes each slot and writes the header and records. Reading uses openRO, which checks
 * the magic number and loads the record length and count. Each record holds one Java-serialized
 * object, which is read back by deserializing its slot.
 */
package lanvarex.lib.misc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataContainer<T extends Serializable & Comparable<T>> 
{
  /**
   * Header marker: readHeader rejects any file whose first int differs.
   */
  private static final int MAGIC = -1342905488;
   
  public void addItems(List<T> items) throws Exception {
        
    // Sorting a copy leaves the caller's list untouched and puts records in compareTo order, which
    // both lookups need.
    ArrayList<T> list = new ArrayList<>(items);
    Collections.sort(list);
    
    int max = 0;
    
    for (T item : list) {
      byte[] data = serializeItem(item); 
      // The record length is the largest serialized size plus two, so every item fits its slot and
      // shorter items leave unused trailing bytes.
      int size = data.length + 2;
      if (size > max) max = size;
    }
    
    _recordLength   = max;
    
    // The header is written after sizing because it stores the record length.
    writeHeader(list.size());
            
    int size = list.size();
    for (int n=0;n<size;n++) {
      addItem(n, list.get(n));
    }
  }
  
  public void close() throws IOException {
    if (_file != null) _file.close();
  }

    public int getNumItems() {
        return _numRecords;
    }
  
  /**
   * Binary search over [low, hig); returns null once the interval is empty or the midpoint repeats
   * without a match.
   */
  public T lookup(T value) throws Exception {
    checkIfValid();
    int low = 0;
    int hig = _numRecords;
    int index = -1;
    for (;;) {
      // Example with 5 records: low 0 and hig 5 probe 2; if item 2 is smaller, low becomes 2 and
      // the next probe is 3. Since low is set to the probe itself, a pair such as low 3 and hig 4
      // probes 3 again and ends the search.
      int newIndex = ((hig - low) / 2) + low;
      if (newIndex == index || low == hig) return null;
      index = newIndex;
      T item = getValue(index);
      if (item.compareTo(value) > 0) {
        hig = index;
      } else if (item.compareTo(value) < 0) {
        low = index;
      } else {
        return item;
      }
    }
  }

  /**
   * Without an exact match, steps forward from one before the final probe (at most from the first
   * item) and returns the last
   * item not greater than value, or null if the first one is already greater. Returns null when
   * the search never lowered hig.
   */
  public T lookupGE(T value) throws Exception {
    checkIfValid();
    int low = 0;
    int hig = _numRecords;
    int index = -1;
    for (;;) {
      int newIndex = ((hig - low) / 2) + low;
      if (newIndex == index || low == hig) {
        if (hig != _numRecords) {
          T item = null;
          // Example with items 10,20,30,40 and value 25: probe 2 (30) sets hig to 2, probe 1 (20)
          // sets low to 1, and then probe 1 repeats. The scan starts at 0, passes 10 and 20, stops
          // at 30 and returns 20. It ends at the latest at the probe that lowered hig, since that
          // item is greater.
          index = Math.max(index - 1, 0);
          for (;;) {
            T i = getValue(index);
            if (i.compareTo(value) > 0) {
              return item;
            }
            item = i;
            index++;
          }
        } else {
          return null;
        }
      }
      index = newIndex;
      T item = getValue(index);
      if (item.compareTo(value) > 0) {
        hig = index;
      } else if (item.compareTo(value) < 0) {
        low = index;
      } else {
        return item;
      }
    }
  }

  public void openRO(File file) throws IOException {
    _file = new RandomAccessFile(file,"r");
    readHeader();
  }
  
  public void openRW(File file) throws IOException {
    // Opens for writing without reading a header; addItems writes one.
    _file = new RandomAccessFile(file,"rw");
  }

  private void addItem(int index, T value) throws Exception
  {
    positionToItem(index);
    byte[] data = serializeItem(value);
    _file.write(data);
  }
  
  private void checkIfValid() throws IOException {
    if (_file == null) {
      throw new IOException("File not open");
    }
    if (_recordLength < 0 || _numRecords < 0) {
      throw new IOException("Not initialize correctly");
    }
  }
  
  private T getValue(int index) throws Exception
  {
    positionToItem(index);
    byte[] buffer = new byte[_recordLength];
    // Deserialization reads one object from the start of the slot and ignores the padding after
    // it.
    _file.read(buffer);
    ByteArrayInputStream stream = new ByteArrayInputStream(buffer);
    ObjectInputStream objInput = new ObjectInputStream(stream);
    Object obj = objInput.readObject();
    @SuppressWarnings("unchecked")
    T value = (T)obj;
    
    return value;
  }
  
  private void positionToItem(int index) throws IOException {
    // Record n starts past the three header ints at 12 + n * recordLength; example: record 3 with
    // length 100 starts at byte 312. The long cast keeps the product from overflowing int.
    long pos = ((long)index * _recordLength) + 12;
    if (pos < 0) {
      System.err.println("positionToItem: " + index + ", " + pos);
    }
    _file.seek(pos);
  }
  
  private void readHeader() throws IOException {
    _file.seek(0);
    int magic = _file.readInt();
    if (magic != MAGIC) throw new IOException("Wrong file type.");
    _recordLength  = _file.readInt();
    _numRecords    = _file.readInt(); 
  }
  
  private byte[] serializeItem(T item) throws IOException {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    ObjectOutputStream objOutput = new ObjectOutputStream(stream);
    objOutput.writeObject(item);
    return stream.toByteArray();
  }
  
  private void writeHeader(int numItems) throws IOException {
    _file.seek(0);
    _file.writeInt(MAGIC);
    _file.writeInt(_recordLength);
    _file.writeInt(numItems);
  }
  
  private RandomAccessFile _file;
  /**
   * Both stay -1 until readHeader sets them, and checkIfValid rejects lookups before then.
   */
  private int              _numRecords = -1;
  private int              _recordLength = -1;
  
}
