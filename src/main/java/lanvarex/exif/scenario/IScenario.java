package lanvarex.exif.scenario;

import java.util.List;

/**
 * Groups several state machines, so one changeTo call can reach a state in any of them.
 * Incompatible states are declared in groups of three.
 */
public interface IScenario {
	/**
	 * Add a state machine to this scenario.
	 * 
	 * @param SM State machine.
	 * @throws Exception
	 */
	void add(IStateMachine SM) throws Exception;

	/**
	 * Add incompatible states to this scenario.
	 * 
	 * @param s1 State 1.
	 * @param s2 State 2.
	 * @param s3 State 3.
	 * @throws Exception
	 */
	void addIncompatibleStates(IState s1, IState s2, IState s3) throws Exception;

	/**
	 * Change to the given state. The state must exist in some state machine of
	 * this scenario.
	 * 
	 * @param newState New state to enter.
	 * 
	 * @throws Exception Invalid state change or a state that doesn't exist.
	 */
	void changeTo(IState newState) throws Exception;

	/**
	 * @return List of all known state machines.
	 */
	List<IStateMachine> getStateMachines();
}
