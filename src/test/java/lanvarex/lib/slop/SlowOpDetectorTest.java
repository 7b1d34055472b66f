/*
 * Runs an action through SlowOpDetector with a threshold of 20 and checks that launchAction
 * returns the action's result. When the action runs past the threshold, exactly one dump of the
 * calling thread's stack must reach either a line listener or a new file in a folder.
 */
package lanvarex.lib.slop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import lanvarex.lib.misc.LineCollector;
import lanvarex.lib.test.Await;

class SlowOpDetectorTest {
	@Test
	void dumpsTheCallersStackOnceToTheListener() throws Exception {
		LineCollector out = new LineCollector();
		String result = new SlowOpDetector(20, out).launchAction(() -> {
			// The action waits until the dump has appeared, so the dump is made while the action
			// is still running. The extra 100 ms sleep gives a second dump the chance to show up,
			// and the size check then rules it out.
			Await.until(() -> !out.lines().isEmpty());
			Thread.sleep(100);
			return "done";
		});
		assertEquals("done", result);
		List<String> dumps = out.lines();
		assertEquals(1, dumps.size());
		assertTrue(dumps.get(0).startsWith("\nStack trace for: SlowOpDetector\n"), dumps.get(0));
		// The dump must name the test method, which means it shows the stack of the thread that
		// called launchAction.
		assertTrue(dumps.get(0).contains("SlowOpDetectorTest.dumpsTheCallersStackOnceToTheListener"), dumps.get(0));
	}

	@Test
	void writesTheDumpToAFileInTheFolder(@TempDir File folder) throws Exception {
		new SlowOpDetector(20, folder).launchAction(() -> {
			// The wait also requires a non-empty file, so the file is not read before its content
			// is written.
			Await.until(() -> folder.listFiles().length > 0 && folder.listFiles()[0].length() > 0);
			return null;
		});
		File[] files = folder.listFiles();
		assertEquals(1, files.length);
		// The file name is "stacktrace-" followed by a four-digit group, five two-digit groups and
		// a three-digit group.
		assertTrue(files[0].getName().matches("stacktrace-\\d{4}(-\\d\\d){5}-\\d{3}\\.txt"), files[0].getName());
		String dump = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
		assertTrue(dump.contains("SlowOpDetectorTest.writesTheDumpToAFileInTheFolder"), dump);
	}
}
