package lanvarex.lib.misc;

/**
 * A call-back interface for a timer that executes an action at a specified
 * interval.
 */
public interface TimerActionListener
{

// * C L A S S  P U B L I C  M E T H O D S *

	/**
	 * Called by the timer instance at a specified interval.
	 */
	public abstract void executeAction();

}
