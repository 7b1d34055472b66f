/*
 * Checks that the cache removes the least recently used entry when it is full, that resize, remove
 * and clear shrink it, and that entries older than the maximum age are dropped when a new one is
 * added.
 */
package lanvarex.lib.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import lanvarex.lib.misc.Time;

class CacheTest {
	@Test
	void leastRecentlyUsedEntriesLeaveFirst() throws Exception {
		Cache<String, Integer> cache = new Cache<>(3);
		// Ages are kept in milliseconds, so each step waits for the clock to move on.
		cache.addObject("a", 1);
		Thread.sleep(5);
		cache.addObject("b", 2);
		Thread.sleep(5);
		cache.addObject("c", 3);
		Thread.sleep(5);
		// Looking up "a" counts as a use, so when "d" comes into the full cache of three, "b" is
		// the oldest and leaves.
		assertEquals(1, cache.lookupObject("a"));
		Thread.sleep(5);
		cache.addObject("d", 4);
		assertFalse(cache.hasObject("b"));
		assertEquals(List.of(1, 3, 4), cache.getObjects());

		// Shrinking to two drops "c", added before "a" was last used and before "d" came in.
		cache.resize(2);
		assertEquals(List.of(1, 4), cache.getObjects());
		cache.remove("a");
		assertNull(cache.lookupObject("a"));
		assertEquals(1, cache.getSize());
		cache.clear();
		assertEquals(0, cache.getSize());
	}

	@Test
	void entriesPastMaximumAgeLeaveOnAdd() throws Exception {
		Cache<String, Integer> cache = new Cache<>(10);
		// With a maximum age of 50 ms and a 120 ms wait, "old" has expired when "new" is added,
		// and only 2 remains.
		cache.setMaximumAge(new Time(50));
		cache.addObject("old", 1);
		Thread.sleep(120);
		cache.addObject("new", 2);
		assertEquals(List.of(2), cache.getObjects());
	}
}
