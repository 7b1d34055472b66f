/*
 * Streams UTF-8 text from an input stream one line at a time, splits each line into fields with
 * the same quote rules as CSVParser, and passes each row to a listener. parse must run before
 * readLine, because parse creates the reader that readLine uses. A row whose listener call throws
 * is printed to standard error and skipped, and reading goes on. Each line is parsed on its own,
 * so a quoted field cannot span a line break.
 */
package lanvarex.lib.csv;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses a CSV with an inputStream and a listener.
 */
public class CSVLargeParser {

    public CSVLargeParser(InputStream in) {
        _in = in;
    }

    /**
     * Builds a new reader over the same stream on each call, then reads until readLine returns
     * null at end of stream.
     */
    public void parse(CSVListener rowListener) throws UnsupportedEncodingException, IOException {
        InputStreamReader inputReader = new InputStreamReader(_in, "UTF-8");
        _reader = new BufferedReader(inputReader);

        String line;
        while ((line = readLine()) != null) {
            CSVRow row = processLine(line);

            // Any exception from the listener, checked or unchecked, is caught so one bad row does
            // not stop the loop; the raw line is printed, not the parsed row.
            try {
                rowListener.row(row);
            } catch (Exception ex) {
                //-- simply discard rows we can't process.
                System.err.println("Error: " + line);
            }

        }
    }

    /**
     * Throws until parse has created the reader; a call made from inside a listener consumes a
     * line that the parse loop will then never see.
     */
    public String readLine() throws IOException {
        if (_reader == null) {
            throw new IOException("File not open.");
        }

        return _reader.readLine();
    }

    /**
     * One pass with a quote flag: an unquoted separator ends a field, a quote toggles the flag,
     * and inside quotes a doubled quote adds one quote and skips the second, so a,"b,""c""" gives
     * [a, b,"c"].
     */
    private CSVRow processLine(String line) {
        StringBuilder field = new StringBuilder();
        List<String> columns = new ArrayList<>();

        char separator = _separator.charAt(0);
        boolean quote = false;

        int length = line.length();
        for (int i = 0; i < length; i++) {
            char c = line.charAt(i);

            if (!quote && c == separator) {
                columns.add(field.toString());
                field = new StringBuilder();
            } else {
                char next;
                // At the last character, next is 0, so a closing quote at the end of the line is
                // never read as a doubled quote.
                if (i < length - 1) {
                    next = line.charAt(i + 1);
                } else {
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
        // The field after the final separator is added here, so an empty line gives one empty
        // field and a trailing comma gives an empty last field.
        columns.add(field.toString());

        return new CSVRow(columns);
    }

    private final char _quote = '"';
    private final InputStream _in;
    private BufferedReader _reader = null;
    private final String _separator = ",";
}
