package lanvarex.lib.fileutils;

import java.io.File;

/**
 * An interface for a filter on a file.
 */
public interface IFileFilter {

    /**
     * Accept or deny the specified file.
     *
     * @param file The file.
     * @return True if the file matches the filter.
     */
    boolean accept(File file);

}
