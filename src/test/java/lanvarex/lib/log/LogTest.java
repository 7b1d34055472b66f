/*
 * Exercises the static Log: a file logger writing a file named prefix plus today's date plus
 * ".log" in a temporary folder, a custom AbsLogger receiving items, severity filters choosing what
 * is written, and adding a logger while another thread is inside save. Loggers live in static
 * state, so each test removes them afterwards.
 */
package lanvarex.lib.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import lanvarex.lib.misc.OptionFilter;
import lanvarex.lib.test.Await;

class LogTest {
	@TempDir
	File _folder;

	@AfterEach
	void removeLoggers() {
		Log.removeLoggers();
	}

	@Test
	void logsToDailyFileAndToCallersLogger() throws Exception {
		List<LogItem> items = new ArrayList<>();
		AbsLogger collector = new AbsLogger() {
			@Override
			public void save(LogItem item) {
				items.add(item);
			}

			@Override
			public void setFilter(LogFilter filter) {
			}
		};
		Log.addLogger(collector);
		// The third argument is written as a header line after the "File created:" time, followed
		// by a line of '='.
		Log.addFileLogger(_folder, "app-", "Test run");
		Log.info("started");
		Log.error("failed", new IllegalStateException("boom"));
		// removeLogger returns true for a registered logger; the fatal entry after it reaches only
		// the file, so the collector holds two items.
		assertTrue(Log.removeLogger(collector));
		Log.fatal("stopped");

		String text = readLog();
		// Each entry has a severity label, two fields, the caller as class.method(File:line) and
		// the message, and ends with a line of '-'. Errors add the exception and a call stack.
		assertTrue(text.matches("(?s)File created: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}\nTest run\n=+\n"
				+ "Info: \\S+ \\S+ lanvarex\\.lib\\.log\\.LogTest\\.logsToDailyFileAndToCallersLogger\\(LogTest\\.java:\\d+\\)\nstarted\n-+\n"
				+ "Error: .*\nfailed\njava\\.lang\\.IllegalStateException: boom\n  Callstack:\n.*"
				+ "Fatal error: .*\nstopped\n-+\n"), text);
		assertEquals(2, items.size());
		assertEquals(Severity.ERROR, items.get(1).getSeverity());
		assertEquals("failed", items.get(1).getMessage());
	}

	@Test
	void filterDecidesWhatEachSeverityWrites() throws Exception {
		LogFilter filter = new LogFilter();
		// The TRACE filter lacks SHOW, so trace entries are not written. WARNING has SHOW and
		// EXCEPTION but no LOCATION, so the message follows right after the two fields.
		filter.setSeverityFilter(Severity.TRACE, new OptionFilter<>(LogOption.TRACEBACK, LogOption.LOCATION));
		filter.setSeverityFilter(Severity.WARNING, new OptionFilter<>(LogOption.SHOW, LogOption.EXCEPTION));
		Log.addFileLogger(_folder, "app-").setFilter(filter);
		Log.trace("hidden");
		Log.warning("careful", new IOException("disk"));

		String text = readLog();
		assertFalse(text.contains("hidden"));
		assertTrue(text.matches("(?s).*\nWarning: \\S+ \\S+ careful\njava\\.io\\.IOException: disk\n-+\n"), text);
	}

	@Test
	void addingALoggerWaitsForTheItemBeingLogged() throws Exception {
		// saving tells the test that save has begun; release lets save return.
		CountDownLatch saving = new CountDownLatch(1);
		CountDownLatch release = new CountDownLatch(1);
		AbsLogger blocking = new AbsLogger() {
			@Override
			public void save(LogItem item) throws InterruptedException {
				saving.countDown();
				release.await();
			}

			@Override
			public void setFilter(LogFilter filter) {
			}
		};
		Log.addLogger(blocking);
		List<Throwable> errors = new CopyOnWriteArrayList<>();
		Thread logging = new Thread(() -> {
			try {
				Log.info("slow item");
			} catch (Throwable ex) {
				errors.add(ex);
			}
		});
		logging.start();
		saving.await();
		Thread adding = new Thread(() -> Log.addLogger(blocking));
		adding.start();
		// Waits until the adding thread is either waiting to enter a monitor or already finished,
		// so addLogger overlaps the save in progress.
		Await.until(() -> adding.getState() == Thread.State.BLOCKED || adding.getState() == Thread.State.TERMINATED);
		release.countDown();
		logging.join();
		adding.join();
		// Adding a logger during a save must leave the ongoing Log.info call without error.
		assertEquals(List.of(), errors);
	}

	private String readLog() throws IOException {
		File file = new File(_folder, "app-" + LocalDate.now() + ".log");
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
