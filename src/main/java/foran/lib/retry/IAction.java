/*
 * Callback that consumes one value and may throw any exception.
 */
package foran.lib.retry;

@FunctionalInterface
public interface IAction<T> {
	void execute(T value) throws Exception;
}
