package lanvarex.exif.misc;

/**
 * Like IListener, but passes one object along with the notification.
 */
@FunctionalInterface
public interface IObjListener<T> {
	/**
	 * Is called when an action has been performed.
	 * @param object Object that is attached to the notification.
	 */
	void notifyPerformed(T object);
}
