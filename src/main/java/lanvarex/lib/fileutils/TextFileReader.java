package lanvarex.lib.fileutils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads text as UTF-8.
 */
public class TextFileReader {

    private TextFileReader() {
    }

    /**
     * Reads the stream to its end; the caller closes it.
     */
    public static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

}
