/*
 * Turns a CSV string into records keyed by its header row. The first parsed row gives the field
 * names, and each later row becomes a Row that maps those names to its values in a TreeMap ordered
 * by StringIgnoreCaseComparator. All the work happens in the constructor, which rejects input with
 * fewer than two parsed rows. Typed getters on Row turn text into numbers or booleans and give
 * zero when the text does not parse.
 */
package lanvarex.lib.csv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lanvarex.lib.fileutils.InvalidCSVFileException;
import lanvarex.lib.misc.StringIgnoreCaseComparator;

/**
 * Reads a CSV file.
 */
public class CSVReader {

////  Constructors  ///////////////////////////////////////////////////////////////////////////////
    public CSVReader(String csv) throws InvalidCSVFileException {
        _parser = new CSVParser(csv);
        List<CSVParser.Row> rows = _parser.getRows();

        int numRows = rows.size();
        // Counts parsed rows, not lines of text: "h\n" becomes one row and throws, since split
        // drops trailing empty strings, while a blank line in the middle counts as a row with one
        // empty item.
        if (numRows < 2) {
            throw new InvalidCSVFileException("Must a least have two rows");
        }

        processHeaderLine(rows.get(0));

        for (int n = 1; n < numRows; n++) {
            // Data rows are stored in input order, after the header names are known.
            processLine(rows.get(n));
        }
    }

////  Accessors  //////////////////////////////////////////////////////////////////////////////////
    public List<Row> getRows() {
        return Collections.unmodifiableList(_specs);
    }

////  Methods  ////////////////////////////////////////////////////////////////////////////////////
    private void processHeaderLine(CSVParser.Row row) {
        List<String> fields = row.getItems();
        _fieldNames.addAll(fields);
    }

    /**
     * A row with more items than there are header names makes _fieldNames.get throw
     * IndexOutOfBoundsException out of the constructor; a shorter row just has no entry for the
     * remaining names.
     */
    private void processLine(CSVParser.Row line) {
        List<String> fields = line.getItems();
        Row spec = new Row();

        int num = fields.size();
        for (int n = 0; n < num; n++) {
            spec.addItem(n, fields.get(n));
        }

        _specs.add(spec);
    }

////  Declarations  ///////////////////////////////////////////////////////////////////////////////
    private final List<String> _fieldNames = new ArrayList<>();
    private final CSVParser _parser;
    private final List<Row> _specs = new ArrayList<>();

    ////  Nested Classes  /////////////////////////////////////////////////////////////////////////
    public class Row {

////  Constructors  ///////////////////////////////////////////////////////////////////////////////
        private Row() {
        }

////  Accessors  //////////////////////////////////////////////////////////////////////////////////
        public boolean getBoolValue(String name) {
            // Goes through integer parsing, so "2" is true, while "0", "true" and a missing name
            // are all false.
            int val = getIntValue(name);
            return val != 0;
        }

        public double getDoubleValue(String name) {
            String value = _values.get(name);

            double ret;
            try {
                ret = Double.parseDouble(value);
            } catch (NumberFormatException | NullPointerException ex) {
                ret = 0d;
            }

            return ret;
        }

        public int getIntValue(String name) {
            String value = _values.get(name);

            int ret;
            try {
                // A missing name passes null, which Integer.parseInt rejects with
                // NumberFormatException, so it gives 0, as does text like "1.5".
                ret = Integer.parseInt(value);
            } catch (NumberFormatException ex) {
                ret = 0;
            }

            return ret;
        }

        public String getValue(String name) {
            // Returns null when the name is not in this row.
            return _values.get(name);
        }

        public boolean hasValue(String name) {
            return _values.containsKey(name);
        }

////  Methods  ////////////////////////////////////////////////////////////////////////////////////
        @Override
        public String toString() {
            StringBuilder ret = new StringBuilder();

            // Entries come out in the map's comparator order, not in column order.
            for (Map.Entry<String, String> entry : _values.entrySet()) {
                ret.append(entry.getKey());
                ret.append("=");
                ret.append(entry.getValue());
                ret.append("\n");
            }

            return ret.toString();
        }

        private void addItem(int index, String value) {
            // If two header names compare as equal under the comparator, the later column's value
            // replaces the earlier one.
            String name = _fieldNames.get(index);

            if (value == null) {
                _values.put(name, "");
            } else {
                _values.put(name, value);
            }
        }

////  Declarations  ///////////////////////////////////////////////////////////////////////////////
        private final Map<String, String> _values = new TreeMap<>(new StringIgnoreCaseComparator());
    }

}
