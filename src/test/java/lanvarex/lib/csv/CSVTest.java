/*
 * Covers CSVReader's typed access to values by header name, CSVWriter's quoting, CSVParser reading
 * that text back unchanged, and CSVLargeParser passing each line of a stream to a callback.
 */
package lanvarex.lib.csv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import lanvarex.lib.fileutils.InvalidCSVFileException;

class CSVTest {
	@Test
	void readsTypedValuesByHeaderInAnyCase() throws Exception {
		CSVReader reader = new CSVReader("Name,Age,Score,Active\n\"Smith, John\",45,1.5,1\nAnn,old,,0\n");
		CSVReader.Row first = reader.getRows().get(0);
		assertEquals("Smith, John", first.getValue("NAME"));
		assertEquals(45, first.getIntValue("age"));
		assertEquals(1.5, first.getDoubleValue("Score"));
		assertTrue(first.getBoolValue("active"));
		CSVReader.Row second = reader.getRows().get(1);
		// Typed getters give zero or false instead of throwing: "old" as an int is 0, an empty
		// Score is 0.0, and "0" as a boolean is false.
		assertEquals(0, second.getIntValue("Age"));
		assertEquals(0d, second.getDoubleValue("Score"));
		assertFalse(second.getBoolValue("Active"));
		// A single line with no data row under the header throws InvalidCSVFileException.
		assertThrows(InvalidCSVFileException.class, () -> new CSVReader("only,a,header"));
	}

	@Test
	void quotesAndUnquotesBothWays() {
		CSVWriter writer = new CSVWriter();
		writer.addLine("plain", "a,b", "say \"hi\"");
		writer.addLine(List.of("x", "y"));
		// Traced: "a,b" is quoted because of its comma; say "hi" is quoted, and each inner quote
		// is doubled, giving "say ""hi""". Each line ends with \n.
		assertEquals("plain,\"a,b\",\"say \"\"hi\"\"\"\nx,y\n", writer.toString());
		CSVParser parser = new CSVParser(writer.toString());
		assertEquals(List.of("plain", "a,b", "say \"hi\""), parser.getRows().get(0).getItems());
		// The parser's toString rebuilds exactly the writer's text, so writing and parsing are
		// inverse.
		assertEquals(writer.toString(), parser.toString());
		// A quoted empty field "" stays an empty item between its neighbours.
		assertEquals(List.of("a", "", "b"), new CSVParser("a,\"\",b").getRows().get(0).getItems());
		CSVWriter semicolons = new CSVWriter(';');
		semicolons.addLine("a;b", "c");
		// The separator given to the writer decides what must be quoted; here the field with ';'
		// gets quotes.
		assertEquals("\"a;b\";c\n", semicolons.toString());
	}

	@Test
	void keepsAnEmptyFirstField() {
		CSVWriter writer = new CSVWriter();
		writer.addLine("", "b", "c");
		// An empty first field is written as nothing before the first comma, not as "".
		assertEquals(",b,c\n", writer.toString());
		assertEquals(",x,y\n", new CSVParser(",x,y").toString());
	}

	@Test
	void largeParserHandsEachLineToTheListener() throws Exception {
		String text = "id,name\n1,\"Doe, Jane\"\nshort\n2,Bob\n3,\"\"\n";
		List<CSVRow> rows = new ArrayList<>();
		// The callback throws for the one-field line "short", yet the four other lines (header,
		// Jane, Bob, empty) are still collected, so that exception does not stop parsing.
		new CSVLargeParser(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).parse(row -> {
			if (row.size() != 2) {
				throw new Exception("short row");
			}
			rows.add(row);
		});
		assertEquals(4, rows.size());
		assertEquals("Doe, Jane", rows.get(1).getStringValue(1));
		assertEquals(2, rows.get(2).getIntValue(0));
		assertEquals("", rows.get(3).getStringValue(1));
	}
}
