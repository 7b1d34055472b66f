/*
 * Reports the outcome of a task with no input or output: the exception, or success.
 */
package lanvarex.exif.misc;

public interface ITaskListener {
	void failure(Exception error);
	void success();
}
