package lanvarex.exif.scenario;

import java.util.List;

import lanvarex.exif.misc.IListener;

/**
 * Each state exists in a {@link lanvarex.exif.scenario.IStateMachine}.
 */
public interface IState {
	/**
	 * Add a "on enter" listener. It will be called when {@link IStateMachine}
	 * changes its state to this <code>IState</code>.
	 * 
	 * @param listener Listener to add.
	 */
	void addOnEnterListener(IListener listener);

	/**
	 * Add a "on leave" listener. It will be called when {@link IStateMachine}
	 * changes its state from this <code>IState</code> to another one.
	 * 
	 * @param listener Listener to add.
	 */
	void addOnLeaveListener(IListener listener);

	/**
	 * @return All listeners that are attached to "on enter" of this state.
	 */
	List<IListener> getOnEnterListeners();

	/**
	 * @return All listeners that are attached to "on leave" of this state.
	 */
	List<IListener> getOnLeaveListeners();

	/**
	 * @return Name this state. Should be unique.
	 */
	String getName();

	/**
	 * @return State machine of this state.
	 */
	IStateMachine getStateMachine();
}
