/*
 * Keeps a throwable as its class name plus a message text, and can rebuild an instance of that
 * class from them. The text is the throwable's own message followed by one line per cause, holding
 * the cause's class name and message. The rebuilt exception carries only that text, not the cause
 * objects.
 */
package lanvarex.lib.misc.deser;

import java.lang.reflect.Constructor;

class ExceptionWrapper {
  ExceptionWrapper(Throwable ex) {
    // An exception was reported; the binary name ("Outer$Inner") is what Class.forName loads
    exception = ex.getClass().getName();

    StringBuilder builder = new StringBuilder();
    builder.append(ex.getMessage());

    for (Throwable cause = ex.getCause(); cause != null; cause = cause.getCause()) {
      builder.append("\n");
      builder.append(cause.getClass().getCanonicalName());
      builder.append(": ");
      builder.append(cause.getMessage());
    }
    message = builder.toString();
  }

  Throwable createException() throws Throwable {
    Throwable exc = null;

    try {
      if (!isException()) {
        return null;
      }

      // An unknown class name makes createException return null rather than throw.
      Class<?> myClass = Class.forName(exception);
      boolean isException = Throwable.class.isAssignableFrom(myClass);

      if (isException) {
        // Without a public one-String constructor, the reflection exception reaches the caller.
        Constructor<?> cons = myClass.getConstructor(String.class);
        exc = (Throwable) cons.newInstance(message);
      }
    } catch (ClassNotFoundException e) {
    }

    return exc;
  }

  boolean isException() {
    return exception != null;
  }

  private String exception;
  private String message;
}
