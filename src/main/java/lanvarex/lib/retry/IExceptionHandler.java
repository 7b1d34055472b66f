/*
 * Single-method callback given a caught throwable; lambdas can implement it.
 */
package lanvarex.lib.retry;

@FunctionalInterface
public interface IExceptionHandler
{
  void exceptionCaught(Throwable thr);
}
