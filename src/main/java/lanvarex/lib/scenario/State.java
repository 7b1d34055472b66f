/*
 * A named state, optionally tied to a state machine, with lazily created lists of enter and leave
 * listeners that StateMachine.changeTo notifies. Equality and hash both use the machine and the
 * name, so states sharing a name in different machines differ, which is how StateMachine and
 * Scenario tell them apart in lists and map keys.
 */
package lanvarex.lib.scenario;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lanvarex.exif.misc.IListener;
import lanvarex.exif.scenario.IState;
import lanvarex.exif.scenario.IStateMachine;

public class State implements IState {

  public State(String name) {
    _name = name;
  }

  public State(IStateMachine machine, String name) {
    _machine = machine;
    _name = name;
  }

  @Override
  public void addOnEnterListener(IListener listener) {
    getOnEnterListenersArrayList().add(listener);
  }

  @Override
  public void addOnLeaveListener(IListener listener) {
    getOnLeaveListenersArrayList().add(listener);
  }

  @Override
  public boolean equals(Object o) {
    // Only State instances can be equal; a state without a machine matches only another
    // machine-less state of the same name.
    if (o == null) {
      return false;
    }

    if (!(o instanceof State)) {
      return false;
    }

    State otherState = (State) o;

    if (getMachine() != null && otherState.getMachine() == null) {
      return false;
    }

    if (getMachine() == null && otherState.getMachine() != null) {
      return false;
    }

    if (getMachine() == null && otherState.getMachine() == null) {
      return getName().equals(otherState.getName());
    }

    return (getMachine().equals(otherState.getMachine()) && getName().equals(otherState.getName()));
  }

  @Override
  public String getName() {
    return _name;
  }

  @Override
  public List<IListener> getOnEnterListeners() {
    // Returns the live list, so entries added through it count the same as addOnEnterListener.
    return getOnEnterListenersArrayList();
  }

  @Override
  public List<IListener> getOnLeaveListeners() {
    return getOnLeaveListenersArrayList();
  }

  @Override
  public IStateMachine getStateMachine() {
    return _machine;
  }

  @Override
  public int hashCode() {
    int hash = 3;
    // With both fields null, Objects.hashCode gives 0 per term: 3, then 111, then 4107.
    hash = 37 * hash + Objects.hashCode(_machine);
    hash = 37 * hash + Objects.hashCode(_name);

    return hash;
  }

  IStateMachine getMachine() {
    return _machine;
  }

  private ArrayList<IListener> getOnEnterListenersArrayList() {
    if (_onEnterListeners == null) {
      _onEnterListeners = new ArrayList<>();
    }

    return _onEnterListeners;
  }

  private ArrayList<IListener> getOnLeaveListenersArrayList() {
    if (_onLeaveListeners == null) {
      _onLeaveListeners = new ArrayList<>();
    }

    return _onLeaveListeners;
  }


  private IStateMachine _machine = null;
  private final String _name;
  private ArrayList<IListener> _onEnterListeners = null;
  private ArrayList<IListener> _onLeaveListeners = null;
}
