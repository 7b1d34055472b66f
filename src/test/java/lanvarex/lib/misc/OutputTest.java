/*
 * Checks that TextOutput sends standard and error text to separate IOutputListeners, and that its
 * output stream cuts written bytes into lines. Also checks that ListenerCollection notifies every
 * listener, including those in nested collections.
 */
package lanvarex.lib.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import lanvarex.exif.misc.IListener;

class OutputTest {
	@Test
	void routesTextToListenersLineByLine() throws Exception {
		LineCollector std = new LineCollector();
		LineCollector err = new LineCollector();
		TextOutput output = new TextOutput(std, err);
		output.printlnStd("hello");
		output.printlnErr("oops");
		try (PrintStream stream = new PrintStream(output.getStdOutputStream(), false, "UTF-8")) {
			stream.print("line one\nline tw");
			// The partial "line tw" waits for "o\n", and the final "Grüße" without newline is
			// delivered when the stream closes at the end of the try.
			stream.print("o\nGrüße");
		}
		// After the swap to NullOutputListener, "dropped" never reaches std.
		output.setStdOutput(new NullOutputListener());
		output.printlnStd("dropped");
		// No trace listener is set, and printing trace text still does not throw.
		output.printlnTrc("no trace listener");
		assertEquals(List.of("hello", "line one", "line two", "Grüße"), std.lines());
		assertEquals(List.of("oops"), err.lines());
	}

	@Test
	void collectionNotifiesEveryListener() {
		AtomicInteger count = new AtomicInteger();
		IListener listener = count::incrementAndGet;
		ListenerCollection inner = new ListenerCollection();
		inner.addListener(listener);
		ListenerCollection outer = new ListenerCollection();
		outer.addListener(listener);
		outer.addListener(inner);
		// The listener is reached once directly and once through inner, so the count is 2.
		outer.notifyPerformed();
		assertEquals(2, count.get());
		outer.removeListener(inner);
		// With inner removed, only the direct entry remains, giving 3.
		outer.notifyPerformed();
		assertEquals(3, count.get());
	}
}
