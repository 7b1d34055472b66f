package lanvarex.exif.misc;

/**
 * This interface represents a simple listener interface. 
 */
public interface ISubject {
	/**
	 * Add a listener to this subject.
	 * 
	 * @param listener Listener to be added.
	 */
	void addListener(IListener listener);

	/**
	 * Remove a listener from this subject.
	 * 
	 * @param listener Listener to remove.
	 */
	void removeListener(IListener listener);
}
