package lanvarex.exif.scenario;

/**
 * State machine.
 */
public interface IStateMachine {
	/**
	 * Add a state to this state machine.
	 * 
	 * @param state New state to add.
	 * 
	 * @throws Exception If this state is already added to another state
	 *             machine.
	 */
	void add(IState state) throws Exception;

	/**
	 * Add transfer from state {@code st1} to {@code st2}.
	 * 
	 * @param st1 State.
	 * @param st2 New state.
	 * 
	 * @return Return this state machine.
	 * 
	 * @throws Exception One of the states is null. Or this transfer is already
	 *             added.
	 */
	IStateMachine addTransition(IState st1, IState st2) throws Exception;

	/**
	 * Change this state machine to the given {@code newState}.
	 * 
	 * @param newState State to change to. 
	 * 
	 * @throws Exception Illegal state change.
	 */
	void changeTo(IState newState) throws Exception;

	/**
	 * @return Current state.
	 * 
	 * @throws Exception State machine is currently not in any state.
	 */
	IState getCurrentState() throws Exception;

	/**
	 * @return true if the state machine was started. Otherwise returns false.
	 */
	boolean isStarted();
}
