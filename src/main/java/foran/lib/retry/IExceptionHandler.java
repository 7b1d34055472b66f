/*
 * Callback that receives a caught Throwable and decides how to react.
 */
package foran.lib.retry;

@FunctionalInterface
public interface IExceptionHandler {
	void exceptionCaught(Throwable error);
}
