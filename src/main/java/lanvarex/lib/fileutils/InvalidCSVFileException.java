/*
 * Checked exception for CSV input that cannot be used, such as fewer than two rows.
 */
package lanvarex.lib.fileutils;

public class InvalidCSVFileException extends Exception {

    public InvalidCSVFileException() {
    }

    public InvalidCSVFileException(String msg) {
        super(msg);
    }

}
