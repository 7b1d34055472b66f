/*
 * Holds one streamed row's field strings by column position, with typed getters that return zero
 * for text that does not parse.
 */
package lanvarex.lib.csv;

import java.util.List;

public class CSVRow {

    /**
     * Keeps the given list itself rather than a copy; only code in this package can construct a
     * row.
     */
    CSVRow(List<String> values) {
        _values = values;
    }

    /**
     * Parses as an integer, so "1" is true but "true" and "0.5" are false.
     */
    public boolean getBoolValue(int index) {
        int val = getIntValue(index);
        return val != 0;
    }

    public double getDoubleValue(int index) {
        // An index outside 0 to size()-1 throws from List.get instead of returning zero.
        String value = _values.get(index);

        double ret;
        try {
            ret = Double.parseDouble(value);
        } catch (NumberFormatException ex) {
            ret = 0d;
        }

        return ret;
    }

    public int getIntValue(int index) {
        String value = _values.get(index);

        int ret;
        try {
            ret = Integer.parseInt(value);
        } catch (NumberFormatException ex) {
            ret = 0;
        }

        return ret;
    }

    public String getStringValue(int index) {
        return _values.get(index);
    }

    public int size() {
        return _values.size();
    }

    @Override
    public String toString() {
        return _values.toString();
    }

    private final List<String> _values;

}
