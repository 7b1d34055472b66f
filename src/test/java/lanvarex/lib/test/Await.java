package lanvarex.lib.test;

import static org.junit.jupiter.api.Assertions.fail;

import java.util.function.BooleanSupplier;

/**
 * Test helper: waits until a condition holds, failing after ten seconds.
 */
public class Await {
	private Await() {
	}

	public static void until(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("Condition not met within 10 s");
			}
			Thread.sleep(10);
		}
	}
}
