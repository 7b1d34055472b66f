/*
 * Holds states and directed transitions between them and tracks the current one. The first
 * changeTo enters any state without checks; later changes must follow a registered transition,
 * running the old state's leave listeners before switching and the new state's enter listeners
 * after. States are matched through equals and hashCode, so with State a match means same machine
 * and same name.
 */
package lanvarex.lib.scenario;

import java.util.ArrayList;
import java.util.HashMap;

import lanvarex.exif.misc.IListener;
import lanvarex.exif.scenario.IState;
import lanvarex.exif.scenario.IStateMachine;

public class StateMachine implements IStateMachine {

  @Override
  public void add(IState state) throws Exception {
    if (getStatesArrayList().contains(state)) {
      throw new Exception("State '" + state.getName() + "' already exists in machine.");
    }

    getStatesArrayList().add(state);
  }

  @Override
  public IStateMachine addTransition(IState from, IState to) throws Exception {
    if (!getStatesArrayList().contains(from)) {
      throw new Exception("State '" + from.getName() + "' does not exist in machine.");
    }

    if (!getStatesArrayList().contains(to)) {
      throw new Exception("State '" + to.getName() + "' does not exist in machine.");
    }

    // Self-transitions are rejected here, while changeTo treats a change to the current state as a
    // no-op.
    if (from.equals(to)) {
      throw new Exception("Origin '" + from.getName() + "' and destination '" + to.getName() + "' states are the same");
    }

    // A repeated transition is stored twice; changeTo only checks containment.
    getDestinationsArrayList(from).add(to);
    return this;
  }

  @Override
  public void changeTo(IState state) throws Exception {
    if (_currState != null) {
      if (_currState.equals(state)) {
        return;
      }

      ArrayList<IState> destinations = getDestinationsArrayList(_currState);

      // Example: with only on to off registered, being in off and asking for on throws before any
      // listener runs.
      if (!destinations.contains(state)) {
        throw new Exception("State '" + _currState.getName() + "' does not allow change to '" + state.getName() + "'.");
      }

      for (IListener lsnr : _currState.getOnLeaveListeners()) {
        lsnr.notifyPerformed();
      }
    }

    // If a leave listener throws, the current state is unchanged; if an enter listener throws, the
    // switch has already happened.
    _currState = state;

    for (IListener lsnr : _currState.getOnEnterListeners()) {
      lsnr.notifyPerformed();
    }
  }

  @Override
  public IState getCurrentState() throws Exception {
    if (!isStarted()) {
      throw new Exception("The state machine has not been started yet.");
    }

    return _currState;
  }

  @Override
  public boolean isStarted() {
    return (_currState != null);
  }

  /**
   * Also stores an empty list for a state with no transitions, as changeTo's lookup for the
   * current state does.
   */
  private ArrayList<IState> getDestinationsArrayList(IState from) {
    if (!getTransitionsHashMap().containsKey(from)) {
      ArrayList<IState> destinations = new ArrayList<>();
      getTransitionsHashMap().put(from, destinations);
    }

    return getTransitionsHashMap().get(from);
  }

  private ArrayList<IState> getStatesArrayList() {
    if (_states == null) {
      _states = new ArrayList<>();
    }

    return _states;
  }

  private HashMap<IState, ArrayList<IState>> getTransitionsHashMap() {
    if (_transitions == null) {
      _transitions = new HashMap<>();
    }

    return _transitions;
  }


  private IState _currState = null;
  private ArrayList<IState> _states = null;
  private HashMap<IState, ArrayList<IState>> _transitions = null;
}
