/*
 * Adds a logger before each test that keeps only message text, and removes it afterwards. The
 * tests check Tracker's start and finish messages, that a disabled Tracker hands out a dummy item
 * that logs nothing, and the stack message for an operation past the maximum time. The enabled
 * flag, the maximum time and the loggers are set through static calls, so reset restores them to
 * keep one test from affecting the next.
 */
package lanvarex.lib.tlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import lanvarex.lib.log.AbsLogger;
import lanvarex.lib.log.Log;
import lanvarex.lib.log.LogFilter;
import lanvarex.lib.log.LogItem;
import lanvarex.lib.misc.LineCollector;
import lanvarex.lib.test.Await;

class TrackerTest {
	@BeforeEach
	void collectLog() {
		Log.addLogger(new AbsLogger() {
			@Override
			public void save(LogItem item) {
				_messages.println(item.getMessage());
			}

			@Override
			public void setFilter(LogFilter filter) {
			}
		});
	}

	@AfterEach
	void reset() {
		Log.removeLoggers();
		Tracker.setEnabled(true);
		Tracker.setMaxTime(10000);
	}

	@Test
	void logsStartAndFinishWithElapsedTime() {
		// The empty block is enough: opening the tracker logs the start and closing it logs the
		// finish with the elapsed time.
		try (ITrackerItem item = Tracker.openTracker("db", "query")) {
		}
		List<String> messages = _messages.lines();
		assertTrue(messages.get(0).matches("Trace #\\d+ \\(\\d+\\): Start db/query"), messages.get(0));
		assertTrue(messages.get(1).matches("Trace #\\d+ \\(\\d+\\): Finished db/query, elapsed time \\d\\d:\\d\\d:\\d\\d\\.\\d{3}"),
				messages.get(1));

		Tracker.setEnabled(false);
		try (ITrackerItem item = Tracker.openTracker("db", "untracked")) {
			// While disabled, a dummy item is returned, and the message count stays at the two
			// from the earlier block.
			assertTrue(item instanceof TrackerItemDummy);
		}
		assertEquals(2, _messages.lines().size());
	}

	@Test
	void logsTheStackWhenPastMaxTime() throws Exception {
		// With a 20 ms limit, the block waits for a second message, so the slow-operation message
		// is logged while the tracker is still open.
		Tracker.setMaxTime(20);
		try (ITrackerItem item = Tracker.openTracker("job", "slow")) {
			Await.until(() -> _messages.lines().size() > 1);
		}
		String slow = _messages.lines().get(1);
		assertTrue(slow.startsWith("Operation took too long time to finish Trace #"), slow);
		// The message has to include the stack of the thread that opened the tracker.
		assertTrue(slow.contains("TrackerTest.logsTheStackWhenPastMaxTime"), slow);
	}

	private final LineCollector _messages = new LineCollector();
}
