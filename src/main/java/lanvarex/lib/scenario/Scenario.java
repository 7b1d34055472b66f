/*
 * Coordinates several state machines through incompatibility rules, each pairing a state of one
 * machine with a state of another and naming a fallback in the second machine. Entering a state
 * first moves every other started machine in a conflicting state to that rule's fallback,
 * recursively, and only then changes the state's own machine. A set of fallbacks in progress stops
 * rules that lead back into themselves.
 */
package lanvarex.lib.scenario;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import lanvarex.exif.scenario.IScenario;
import lanvarex.exif.scenario.IState;
import lanvarex.exif.scenario.IStateMachine;
import lanvarex.lib.misc.Pair;

public class Scenario implements IScenario
{

  @Override
  public void add(IStateMachine sm) throws Exception
  {
    getStateMachinesArrayList().add(sm);
  }

  @Override
  public void addIncompatibleStates(IState stateA, IState stateB, IState fallback) throws Exception
  {
    // The fallback must belong to stateB's machine because it replaces stateB when stateA is
    // entered.
    if (stateA.getStateMachine().equals(stateB.getStateMachine()))
    {
      throw new Exception("Incompatibles states must be for different machines.");
    }

    if (!stateB.getStateMachine().equals(fallback.getStateMachine()))
    {
      throw new Exception("Fallback state '" + fallback + "' must be for same machine than state '" + stateB + "'.");
    }

    Pair<IState, IState> pair = new Pair<>(stateA, stateB);

    if (getIncompatibilitiesHashMap().containsKey(pair))
    {
      throw new Exception("Incompatibility pair '" + pair + "' already added.");
    }

    getIncompatibilitiesHashMap().put(pair, fallback);
  }

  @Override
  public void changeTo(IState state) throws Exception
  {
    for (IStateMachine machine : getStateMachinesArrayList())
    {
      // Unstarted machines have no current state to conflict with, and getCurrentState would throw
      // for them.
      if (machine.equals(state.getStateMachine()) || !machine.isStarted())
      {
        continue;
      }

      // Key order matches addIncompatibleStates, entered state first. Example: rule (M1.on,
      // M2.open) with fallback M2.closed; with M2 in open, changeTo(M1.on) moves M2 to closed,
      // then M1 to on.
      Pair<IState, IState> pair = new Pair<>(state, machine.getCurrentState());

      if (getIncompatibilitiesHashMap().containsKey(pair))
      {
        // A fallback already being entered further up is not entered again, so cyclic rules end.
        IState fallback = getIncompatibilitiesHashMap().get(pair);
        if (_fallingBack.add(fallback))
        {
          try
          {
            changeTo(fallback);
          }
          finally
          {
            _fallingBack.remove(fallback);
          }
        }
      }
    }

    // Runs after all fallbacks; if a fallback change throws, this machine keeps its state.
    state.getStateMachine().changeTo(state);
  }

  @Override
  public List<IStateMachine> getStateMachines()
  {
    return getStateMachinesArrayList();
  }

  private HashMap<Pair<IState, IState>, IState> getIncompatibilitiesHashMap()
  {
    if (_incompatibilities == null)
    {
      _incompatibilities = new HashMap<>();
    }

    return _incompatibilities;
  }

  private ArrayList<IStateMachine> getStateMachinesArrayList()
  {
    if (_stateMachines == null)
    {
      _stateMachines = new ArrayList<>();
    }

    return _stateMachines;
  }


  private ArrayList<IStateMachine> _stateMachines = null;
  private HashMap<Pair<IState, IState>, IState> _incompatibilities = null;
  private final HashSet<IState> _fallingBack = new HashSet<>();
}
