/*
 * Receives each row from CSVLargeParser; any exception it throws makes that row be skipped.
 */
package lanvarex.lib.csv;

public interface CSVListener {
    void row(CSVRow csvRow) throws Exception;
}
