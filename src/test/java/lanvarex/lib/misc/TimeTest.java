/*
 * Checks how Time values are built, compared and formatted, that Chronometer measures elapsed
 * time, that RandomGen stays within its bounds, and that Timer supports both one-shot and
 * repeating schedules.
 */
package lanvarex.lib.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class TimeTest {
	@Test
	void buildsAndFormatsDurations() throws Exception {
		// The four-argument form takes hours, minutes, seconds and milliseconds. The five-argument
		// form adds a leading day count, which is printed as "2D".
		assertEquals("01:02:03.004", Time.getTime(1, 2, 3, 4).toString());
		Time time = Time.getTime(2, 1, 2, 3, 4);
		assertEquals("2D 01:02:03.004", time.getFormattedMillis());
		assertEquals("2D 01:02:03", time.getFormattedSec());
		// One second built from fields equals 1000 ms, so it must compare greater than 999 ms.
		assertTrue(Time.getTime(0, 0, 1, 0).compareTo(new Time(999)) > 0);
		// Out-of-range fields are rejected, but with different throwable types: 24 hours gives an
		// Error and 60 seconds gives an Exception.
		assertThrows(Error.class, () -> Time.getTime(24, 0, 0, 0));
		assertThrows(Exception.class, () -> Time.getTime(1, 0, 60, 0, 0));
	}

	@Test
	void measuresAndDrawsRandomValues() throws Exception {
		Chronometer chronometer = new Chronometer();
		// The sleep is 30 ms but only 25 ms is required, which leaves room for coarse clock
		// resolution.
		Thread.sleep(30);
		assertTrue(chronometer.getElapsedTime().getTotalMillis() >= 25);

		Set<Integer> drawn = new TreeSet<>();
		// With 200 draws, each of 3, 4 and 5 is almost sure to appear. The loop checks that getInt
		// and getTime include both bounds, while getDouble excludes its upper bound.
		for (int n = 0; n < 200; n++) {
			drawn.add(RandomGen.getInt(3, 5));
			long value = RandomGen.getTime(new Time(10), new Time(20)).getTotalMillis();
			assertTrue(value >= 10 && value <= 20);
			double real = RandomGen.getDouble(1, 2);
			assertTrue(real >= 1 && real < 2);
		}
		assertEquals(Set.of(3, 4, 5), drawn);
	}

	@Test
	void timerFiresOnceOrRepeats() throws Exception {
		CountDownLatch once = new CountDownLatch(1);
		Timer oneShot = new Timer("once");
		// The third argument picks the mode. With false the task runs once; with true it repeats,
		// and the latch of 3 requires at least three runs.
		oneShot.schedule(once::countDown, 10, false);
		CountDownLatch repeated = new CountDownLatch(3);
		Timer repeating = new Timer("repeating");
		repeating.schedule(repeated::countDown, 10, true);
		assertTrue(once.await(10, TimeUnit.SECONDS));
		assertTrue(repeated.await(10, TimeUnit.SECONDS));
		oneShot.cancel();
		repeating.cancel();
	}
}
