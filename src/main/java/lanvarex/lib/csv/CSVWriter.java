package lanvarex.lib.csv;

import java.util.Collection;

public class CSVWriter {

    public CSVWriter() {
        _separator = ',';
    }

    public CSVWriter(char separator) {
        _separator = separator;
    }

    /**
     * Only items with a comma, the separator or a double quote are quoted. The item must not be
     * null.
     */
    static String prepareItem(String item, char separator) {
        //-- Check if the value contains a comma et al. which requires setting it within double-quotes.
        if (item.contains(",") || item.indexOf(separator) >= 0 || item.contains("\"")) {
            return quoteItem(item);
        } else {
            return item;
        }
    }

    /**
     * Wraps the item in quotes and doubles inner quotes: He said "hi" becomes "He said ""hi""".
     */
    static String quoteItem(String item) {
        StringBuilder ret = new StringBuilder();
        ret.append("\"");

        for (char c : item.toCharArray()) {
            if (c == '"') {
                ret.append("\"");
            }

            ret.append(c);
        }

        ret.append("\"");
        return ret.toString();
    }

    /**
     * Joins the items with the separator and ends the line with a newline. No items gives an empty
     * line.
     */
    public void addLine(String... items) {
        StringBuilder line = new StringBuilder();

        for (int n = 0; n < items.length; n++) {
            if (n > 0) {
                line.append(_separator);
            }

            String prepItem = prepareItem(items[n], _separator);

            line.append(prepItem);
        }

        _csv.append(line);
        _csv.append("\n");
    }

    public void addLine(Collection<String> items) {
        String[] array = items.toArray(new String[items.size()]);
        addLine(array);
    }

    @Override
    public String toString() {
        return _csv.toString();
    }

////  Declarations  ///////////////////////////////////////////////////////////////////////////////
    private final StringBuilder _csv = new StringBuilder();
    private final char _separator;
}
