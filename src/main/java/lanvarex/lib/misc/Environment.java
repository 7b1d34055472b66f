/*
 * The environment is copied once, at class load, into one static map shared by all callers. setenv
 * changes only what later getenv calls here return, not the real process environment.
 */
package lanvarex.lib.misc;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

// Modifiable copy of the process environment with getenv and setenv.

public class Environment {

  private static final Map<String, String> _variables;

  static {
    Map<String, String> m = System.getenv();
    // A TreeMap keeps names sorted in the returned view and, unlike the System.getenv map, can be
    // changed.
    _variables = new TreeMap<String, String>(m);
  }

  private Environment() {
  }

  public static String getenv(String name) {
    return _variables.get(name);
  }

  public static Map<String, String> getenv() {
    // The view is read-only but reflects later setenv calls.
    return Collections.unmodifiableMap(_variables);
  }

  public static void setenv(String name, String value) {
    if (value == null) {
      _variables.remove(name);
    } else {
      _variables.put(name, value);
    }
  }
}
