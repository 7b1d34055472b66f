/*
 * Creates new T instances and closes an instance handed back.
 */
package lanvarex.lib.retry;

public interface IFactory<T>
{
  T createNewInstance();
  void close(T object);
}
