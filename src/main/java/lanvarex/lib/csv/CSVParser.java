/*
 * Parses a whole CSV string in the constructor into rows of string items, splitting first on
 * newlines and then on unquoted commas. The rows are built once and exposed read-only. toString
 * writes them back one per line and re-quotes items through CSVWriter.prepareItem, so the output
 * matches the input only up to quoting. Because lines are split first, a quoted item cannot hold a
 * line break, and a carriage return before a newline stays at the end of that line's last item.
 */
package lanvarex.lib.csv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class CSVParser {

    public CSVParser(String csv) {
        parse(csv);
    }

    /**
     * Read-only view of the parser's own list; callers cannot add or remove rows.
     */
    public List<Row> getRows() {
        return Collections.unmodifiableList(_rows);
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();

        for (Row row : _rows) {
            ret.append(row.toString());
            ret.append("\n");
        }

        return ret.toString();
    }

    private void parse(String csv) {
        // Pattern.quote makes the newline literal; split drops trailing empty strings, so "a\n\n"
        // yields one row, while "" yields one row holding a single empty item.
        String[] lines = csv.split(Pattern.quote("\n"));

        for (String line : lines) {
            processLine(line);
        }
    }

    /**
     * Splits on unquoted commas and keeps commas inside quotes. A doubled quote inside quotes
     * appends one quote, so "x""y" gives x"y, and "" alone is an empty item. An empty line yields one empty item, and a trailing comma adds an empty
     * last item.
     */
    private void processLine(String line) {
        StringBuilder field = new StringBuilder();
        Row row = new Row();

        char separator = _separator.charAt(0);
        boolean quote = false;

        int length = line.length();
        for (int i = 0; i < length; i++) {
            char c = line.charAt(i);

            if (!quote && c == separator) {
                row.addItem(field.toString());
                field = new StringBuilder();
            } else {
                char next;
                if (i < length - 1) {
                    next = line.charAt(i + 1);
                } else {
                    // Past the end, next is 0, so a closing quote in the last position only ends
                    // the quoted section.
                    next = 0;
                }

                if (quote && c == _quote && next == _quote) {
                    field.append('"');
                    i++;
                } else if (c == _quote && !quote) {
                    quote = true;
                } else if (c == _quote && quote) {
                    quote = false;
                } else {
                    field.append(c);
                }
            }
        }
        row.addItem(field.toString());

        _rows.add(row);
    }

////  Declarations  ///////////////////////////////////////////////////////////////////////////////
    private final char _quote = '"';
    private final List<Row> _rows = new ArrayList<>();
    private final String _separator = ",";

    ////  Nested Classes  /////////////////////////////////////////////////////////////////////////
    public class Row {

        /**
         * Only the enclosing parser creates rows and fills them through addItem.
         */
        private Row() {
        }

        public List<String> getItems() {
            return Collections.unmodifiableList(_items);
        }

        @Override
        public String toString() {
            StringBuilder line = new StringBuilder();

            // prepareItem quotes items that contain a comma or a quote and doubles inner quotes,
            // so an item x"y is written as "x""y", which processLine reads back as x"y.
            for (int n = 0; n < _items.size(); n++) {
                if (n > 0) {
                    line.append(",");
                }

                //-- Check if the item needs to be set in double-quotes
                String prepItem = CSVWriter.prepareItem(_items.get(n), ',');
                line.append(prepItem);
            }

            return line.toString();
        }

        private void addItem(String item) {
            _items.add(item);
        }

        private final List<String> _items = new ArrayList<>();
    }

}
