package lanvarex.exif.misc;

/**
 * Callback without payload; ISubject and IState register listeners of this type.
 */
@FunctionalInterface
public interface IListener {
	/**
	 * Is called when an action has been performed.
	 */
	void notifyPerformed();
}
