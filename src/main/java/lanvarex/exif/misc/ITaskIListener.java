/*
 * Reports a task's outcome for its input: the exception on failure, or plain success.
 */
package lanvarex.exif.misc;

public interface ITaskIListener<I> {
	void failure(I input, Exception error);
	void success(I input);
}
