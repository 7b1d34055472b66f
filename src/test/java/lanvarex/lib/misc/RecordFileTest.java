/*
 * Writes records with a container opened read-write, closes it, then reopens the same file
 * read-only and checks what the lookups return. The tests cover string records, integer records
 * and files written from an empty list. Each test builds its files inside the temporary folder, so
 * no test reads another test's data.
 */
package lanvarex.lib.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RecordFileTest {
	/**
	 * JUnit injects a temporary directory here, and the tests create their files under it.
	 */
	@TempDir
	File _folder;

	@Test
	void stringContainerFindsTheWrittenRecords() throws Exception {
		File file = new File(_folder, "strings.dat");
		StringContainer writer = new StringContainer();
		writer.openRW(file);
		// The items are added out of order and include a non-ASCII word, six NUL characters and a
		// surrogate pair, so lookups must work regardless of input order and of characters outside
		// plain ASCII.
		writer.addItems(List.of("pear", "apple", "Äpfel", "fig", "\0\0\0\0\0\0", "\uD83D\uDE00"));
		// The writer is closed before the reader opens the file, because the reader is expected to
		// see the complete set of records.
		writer.close();

		StringContainer reader = new StringContainer();
		reader.openRO(file);
		assertEquals(6, reader.getNumItems());
		assertTrue(reader.lookup("apple"));
		assertTrue(reader.lookup("Äpfel"));
		assertTrue(reader.lookup("\0\0\0\0\0\0"));
		assertTrue(reader.lookup("\uD83D\uDE00"));
		assertFalse(reader.lookup("kiwi"));
		reader.close();
	}

	@Test
	void dataContainerLooksUpExactAndLowerRecords() throws Exception {
		File file = new File(_folder, "numbers.dat");
		DataContainer<Integer> writer = new DataContainer<>();
		writer.openRW(file);
		writer.addItems(List.of(30, 10, 40, 20));
		writer.close();

		DataContainer<Integer> reader = new DataContainer<>();
		reader.openRO(file);
		assertEquals(30, reader.lookup(30));
		assertNull(reader.lookup(35));
		// The asserts show that lookupGE returns the greatest stored value not above the key: 25
		// gives 20, 35 gives 30 and 15 gives 10, while 5 gives null because 10 is the smallest
		// record.
		assertEquals(20, reader.lookupGE(25));
		assertEquals(30, reader.lookupGE(35));
		assertEquals(10, reader.lookupGE(15));
		assertNull(reader.lookupGE(5));
		reader.close();
	}

	@Test
	void emptyContainersFindNothing() throws Exception {
		File strings = new File(_folder, "empty-strings.dat");
		StringContainer stringWriter = new StringContainer();
		stringWriter.openRW(strings);
		// An empty list still leaves a file that can be opened read-only, and lookups on it return
		// false or null rather than failing.
		stringWriter.addItems(List.of());
		stringWriter.close();
		StringContainer stringReader = new StringContainer();
		stringReader.openRO(strings);
		assertFalse(stringReader.lookup("any"));
		stringReader.close();

		File numbers = new File(_folder, "empty-numbers.dat");
		DataContainer<Integer> dataWriter = new DataContainer<>();
		dataWriter.openRW(numbers);
		dataWriter.addItems(List.of());
		dataWriter.close();
		DataContainer<Integer> dataReader = new DataContainer<>();
		dataReader.openRO(numbers);
		assertNull(dataReader.lookup(1));
		assertNull(dataReader.lookupGE(1));
		dataReader.close();
	}
}
