/*
 * Writes text to a file through an OutputStreamWriter that encodes UTF-8. It is AutoCloseable so
 * it fits try-with-resources. Opening a FileOutputStream truncates an existing file.
 */
package lanvarex.lib.fileutils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Writes text to a new file as UTF-8; an existing file is overwritten.
 */
public class TextFileWriter implements AutoCloseable {

    public TextFileWriter(File file) throws IOException {
        _writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
    }

    @Override
    public void close() throws IOException {
        // Closing the writer flushes its buffered text and closes the file stream under it.
        _writer.close();
    }

    public void write(String text) throws IOException {
        _writer.write(text);
    }

    private final Writer _writer;

}
