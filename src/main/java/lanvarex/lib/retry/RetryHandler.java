package lanvarex.lib.retry;

/**
 * The object survives successful runs and is reused by later execute calls until close() releases
 * it.
 */
public class RetryHandler<T> implements AutoCloseable
{
  public RetryHandler(IFactory<T> factory, int numRetries)
  {
    this(factory, numRetries, 0);
  }

  public RetryHandler(IFactory<T> factory, int numRetries, long delayMillis)
  {
    this(factory, numRetries, null, delayMillis);
  }

  public RetryHandler(IFactory<T> factory, int numRetries, IExceptionHandler exceptionHandler)
  {
    this(factory, numRetries, exceptionHandler, 0);
  }

  public RetryHandler(IFactory<T> factory, int numRetries, IExceptionHandler exceptionHandler, long delayMillis)
  {
    _factory = factory;
    _numRetries = numRetries;
    _exceptionHandler = exceptionHandler;
    _delayMillis = delayMillis;
  }

  @Override
  public void close()
  {
    if (_object != null)
    {
      _factory.close(_object);
      _object = null;
    }
  }

  public void execute(IAction<T> action)
  {
    // numRetries counts total attempts; zero or less runs nothing. Failures are never rethrown, so
    // after the last failed attempt execute simply returns.
    for (int n = 0 ; n < _numRetries ; n++)
    {
      if (_object == null)
      {
        _object = _factory.createNewInstance();
      }
      try
      {
        action.execute(_object);
        break;
      }
      catch (Exception ex)
      {
        if (_exceptionHandler != null)
        {
          _exceptionHandler.exceptionCaught(ex);
        }

        // Just in case of previous error, close the object to force its creation when the action is repeated.
        close();

        // The delay also follows the last failed attempt.
        if (_delayMillis > 0)
        {
          sleep(_delayMillis);
        }
      }
    }
  }

  private void sleep(long millis)
  {
    try
    {
      // An interrupt ends the delay early and the attempts continue; the flag is set again so the
      // caller still sees the request.
      Thread.sleep(millis);
    }
    catch (InterruptedException ex)
    {
      Thread.currentThread().interrupt();
    }
  }


  private final long _delayMillis;
  private final IExceptionHandler _exceptionHandler;
  private final IFactory<T> _factory;
  private final int _numRetries;

  private T _object = null;
}
