/*
 * Drives RetryHandler with a factory that records every create and close. The event list therefore
 * shows, across attempts, the order of creating, using, reporting the error and closing.
 */
package lanvarex.lib.retry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class RetryHandlerTest {
	@Test
	void recreatesTheObjectAfterEachFailure() {
		List<String> events = new ArrayList<>();
		// This test allows three attempts and passes an error callback that records each exception
		// message.
		try (RetryHandler<String> handler = new RetryHandler<>(new Factory(events), 3,
				ex -> events.add("caught " + ex.getMessage()))) {
			handler.execute(object -> {
				// The first two objects fail and the third succeeds. The expected events show each
				// failed object closed before the next one is created, and the successful object
				// closed as well.
				if (!object.equals("object 3")) {
					throw new IOException("failed " + object);
				}
				events.add("used " + object);
			});
		}
		assertEquals(List.of("create", "caught failed object 1", "close object 1", "create", "caught failed object 2",
				"close object 2", "create", "used object 3", "close object 3"), events);
	}

	@Test
	void givesUpAfterTheLastAttempt() {
		List<String> events = new ArrayList<>();
		// Both attempts fail, yet execute returns normally to the test, and both objects are still
		// closed.
		try (RetryHandler<String> handler = new RetryHandler<>(new Factory(events), 2, 1)) {
			handler.execute(object -> {
				throw new IOException("failed");
			});
		}
		assertEquals(List.of("create", "close object 1", "create", "close object 2"), events);
	}

	private static class Factory implements IFactory<String> {
		Factory(List<String> events) {
			_events = events;
		}

		@Override
		public String createNewInstance() {
			_events.add("create");
			// The pre-increment makes the first object "object 1".
			return "object " + ++_created;
		}

		@Override
		public void close(String object) {
			_events.add("close " + object);
		}

		private int _created = 0;
		private final List<String> _events;
	}
}
