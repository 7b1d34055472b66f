/*
 * An action that returns a value and may throw any exception.
 */
package lanvarex.lib.slop;

@FunctionalInterface
public interface Action<T> {
    
     T run() throws Exception;
    
}
