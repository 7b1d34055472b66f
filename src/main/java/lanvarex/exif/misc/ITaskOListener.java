/*
 * Reports a task's outcome: the exception on failure, or the produced result.
 */
package lanvarex.exif.misc;

public interface ITaskOListener<O> {
	void failure(Exception error);
	void success(O result);
}
