package lanvarex.lib.retry;

/**
 * Throwing fails the attempt; the object is then discarded and recreated.
 */
@FunctionalInterface
public interface IAction<T>
{
  /**
   * @throws Exception When the retry should be continued.
   */
  void execute(T object) throws Exception;
}
