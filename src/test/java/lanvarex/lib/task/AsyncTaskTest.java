/*
 * Runs the four AsyncTask variants: without input or output, with output, with input, and with
 * both. Each test counts down one shared latch in both the success and the failure callbacks, so a
 * failure ends the wait instead of timing out, and the collected reports show which path each task
 * took. The second test runs the same task objects twice at once to check that each run keeps its
 * own input.
 */
package lanvarex.lib.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import lanvarex.exif.misc.ITaskIListener;
import lanvarex.exif.misc.ITaskIOListener;
import lanvarex.exif.misc.ITaskListener;
import lanvarex.exif.misc.ITaskOListener;

class AsyncTaskTest {
	@Test
	void tasksRunOnNewThreadsAndReportToTheirListeners() throws Exception {
		Thread caller = Thread.currentThread();
		// The listeners are called from the task threads, so their reports go into a concurrent
		// set.
		Set<String> reports = ConcurrentHashMap.newKeySet();
		CountDownLatch done = new CountDownLatch(4);

		new AsyncTask(new ITaskListener() {
			@Override
			public void failure(Exception error) {
				done.countDown();
			}

			@Override
			public void success() {
				reports.add("task");
				done.countDown();
			}
		}) {
			@Override
			protected void doTask() {
				// Running on the caller's thread is turned into a failure, which would leave
				// "task" out of the reports.
				if (Thread.currentThread() == caller) {
					throw new IllegalStateException("ran on the caller's thread");
				}
			}
		}.exec();

		new AsyncTaskO<Integer>(new ITaskOListener<Integer>() {
			@Override
			public void failure(Exception error) {
				done.countDown();
			}

			@Override
			public void success(Integer result) {
				reports.add("o:" + result);
				done.countDown();
			}
		}) {
			@Override
			protected Integer doTask() {
				return 42;
			}
		}.exec();

		// exec passes "in" to doTask and then to the listener's success.
		new AsyncTaskI<String>(inputReporter(reports, done)) {
			@Override
			protected void doTask(String input) {
			}
		}.exec("in");

		new AsyncTaskIO<String, Integer>(new ITaskIOListener<String, Integer>() {
			@Override
			public void failure(String input, Exception error) {
				reports.add("io failed:" + input + ":" + error.getMessage());
				done.countDown();
			}

			@Override
			public void success(String input, Integer output) {
				done.countDown();
			}
		}) {
			@Override
			protected Integer doTask(String input) throws IOException {
				// The IOException must reach failure together with the original input and its
				// message.
				throw new IOException("unreadable");
			}
		}.exec("file");

		assertTrue(done.await(10, TimeUnit.SECONDS));
		// Comparing sets ignores the order in which the tasks finished.
		assertEquals(Set.of("task", "o:42", "i:in", "io failed:file:unreadable"), reports);
	}

	@Test
	void eachRunKeepsItsOwnInput() throws Exception {
		// The "first" runs wait on this latch until both "second" calls have been made, so two
		// runs of the same object overlap.
		CountDownLatch secondExec = new CountDownLatch(1);
		List<String> reports = new CopyOnWriteArrayList<>();
		CountDownLatch done = new CountDownLatch(4);
		AsyncTaskI<String> taskI = new AsyncTaskI<String>(inputReporter(reports, done)) {
			@Override
			protected void doTask(String input) throws InterruptedException {
				if (input.equals("first")) {
					secondExec.await();
				}
			}
		};
		AsyncTaskIO<String, String> taskIO = new AsyncTaskIO<String, String>(new ITaskIOListener<String, String>() {
			@Override
			public void failure(String input, Exception error) {
				done.countDown();
			}

			@Override
			public void success(String input, String output) {
				reports.add("io:" + input + ">" + output);
				done.countDown();
			}
		}) {
			@Override
			protected String doTask(String input) throws InterruptedException {
				if (input.equals("first")) {
					secondExec.await();
				}
				return input.toUpperCase();
			}
		};
		// Each object is started twice before its first run finishes. If the input were kept per
		// object instead of per run, the first run would report "second".
		taskI.exec("first");
		taskIO.exec("first");
		taskI.exec("second");
		taskIO.exec("second");
		secondExec.countDown();
		assertTrue(done.await(10, TimeUnit.SECONDS));
		// Copying to a set ignores the order of completion.
		assertEquals(Set.of("i:first", "i:second", "io:first>FIRST", "io:second>SECOND"), Set.copyOf(reports));
	}

	/**
	 * Reports each successful input as "i:input"; both outcomes count down done.
	 */
	private static ITaskIListener<String> inputReporter(Collection<String> reports, CountDownLatch done) {
		// Both tests use this reporter, one with a set and one with a list, which is why it takes
		// a Collection.
		return new ITaskIListener<String>() {
			@Override
			public void failure(String input, Exception error) {
				done.countDown();
			}

			@Override
			public void success(String input) {
				reports.add("i:" + input);
				done.countDown();
			}
		};
	}
}
