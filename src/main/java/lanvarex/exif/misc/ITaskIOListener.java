/*
 * Reports a task's outcome with its input, plus either the exception or the output.
 */
package lanvarex.exif.misc;

public interface ITaskIOListener<I,O> {
	void failure(I input, Exception error);
	void success(I input, O output);
}
