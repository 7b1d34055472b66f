/*
 * Exposes a single value of type T through getValue.
 */
package lanvarex.exif.misc;

public interface IValue<T> {
	T getValue();
}
