/*
 * Checks that a StateMachine allows only the transitions it was given and runs enter and leave
 * listeners on a change. It also checks that a Scenario containing two machines moves one machine
 * when the other enters a state marked as incompatible.
 */
package lanvarex.lib.scenario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ScenarioTest {
	@Test
	void machineFollowsItsTransitionsAndRunsListeners() throws Exception {
		StateMachine door = new StateMachine();
		State closed = new State(door, "closed");
		State open = new State(door, "open");
		State locked = new State(door, "locked");
		door.add(closed);
		door.add(open);
		door.add(locked);
		// addTransition returns the machine so the calls can be chained. Transitions have a
		// direction: closed may go to locked, but open may not.
		door.addTransition(closed, open).addTransition(open, closed).addTransition(closed, locked);
		List<String> events = new ArrayList<>();
		closed.addOnLeaveListener(() -> events.add("leave closed"));
		open.addOnEnterListener(() -> events.add("enter open"));

		// The machine is not started until the first changeTo. Only closed's leave listener and
		// open's enter listener are registered, so the two calls record exactly those two events.
		assertFalse(door.isStarted());
		door.changeTo(closed);
		door.changeTo(open);
		assertEquals(open, door.getCurrentState());
		assertEquals(List.of("leave closed", "enter open"), events);

		// A refused change throws with a message that names both states, and the current state
		// stays as it was.
		Exception refused = assertThrows(Exception.class, () -> door.changeTo(locked));
		assertEquals("State 'open' does not allow change to 'locked'.", refused.getMessage());
		assertEquals(open, door.getCurrentState());
	}

	@Test
	void incompatibleStateFallsBack() throws Exception {
		StateMachine light = new StateMachine();
		State on = new State(light, "on");
		State off = new State(light, "off");
		light.add(on);
		light.add(off);
		light.addTransition(on, off).addTransition(off, on);
		StateMachine door = new StateMachine();
		State open = new State(door, "open");
		State closed = new State(door, "closed");
		door.add(open);
		door.add(closed);
		door.addTransition(open, closed).addTransition(closed, open);

		Scenario scenario = new Scenario();
		scenario.add(light);
		scenario.add(door);
		// The asserts show that entering open while the light is on moves the light to off. The
		// second argument is the state that conflicts with the first, and the third is where its
		// machine is sent.
		scenario.addIncompatibleStates(open, on, off);
		scenario.changeTo(on);
		scenario.changeTo(closed);
		scenario.changeTo(open);
		assertEquals(off, light.getCurrentState());
		assertEquals(open, door.getCurrentState());

		// Registering the same rule twice throws, and so does a rule that has closed, from the
		// door's machine, in place of on.
		assertThrows(Exception.class, () -> scenario.addIncompatibleStates(open, on, off));
		assertThrows(Exception.class, () -> scenario.addIncompatibleStates(open, closed, off));
	}
}
