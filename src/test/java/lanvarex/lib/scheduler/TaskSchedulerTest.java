/*
 * Runs TaskScheduler tasks and waits for them with latches. The tests check that a throwing task
 * does not stop the next one, that a task added while another is running still runs, and that task
 * names must be unique and non-empty.
 */
package lanvarex.lib.scheduler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class TaskSchedulerTest {
	@Test
	void runsDueTasksOnItsTimer() throws Exception {
		CountDownLatch ran = new CountDownLatch(1);
		ITask failing = () -> {
			throw new IllegalStateException("broken task");
		};
		ITask counting = ran::countDown;
		// The failing task is added first. The counting task still has to run, so one task's
		// exception must not block the others.
		TaskScheduler scheduler = new TaskScheduler(100);
		scheduler.addTask(failing, "a failing", ScheduledTime.HOUR);
		scheduler.addTask(counting, "b counting", ScheduledTime.HOUR);
		// Although the tasks are scheduled hourly, the test expects a newly added task to run
		// within seconds.
		assertTrue(ran.await(10, TimeUnit.SECONDS));
		assertEquals(List.of("a failing", "b counting"), scheduler.getTaskNames());
		scheduler.removeTask("a failing");
	}

	@Test
	void tasksAddedWhileOthersRunAreRunToo() throws Exception {
		CountDownLatch running = new CountDownLatch(1);
		CountDownLatch release = new CountDownLatch(1);
		CountDownLatch added = new CountDownLatch(1);
		TaskScheduler scheduler = new TaskScheduler(100);
		// This task signals that it has started and then blocks until it is released, so the third
		// task is added while a run is in progress.
		scheduler.addTask(() -> {
			running.countDown();
			release.await();
		}, "a slow", ScheduledTime.HOUR);
		scheduler.addTask(() -> {
		}, "b quick", ScheduledTime.HOUR);
		running.await();
		scheduler.addTask(added::countDown, "c added", ScheduledTime.HOUR);
		release.countDown();
		// The task added during the slow run must still run after the release.
		assertTrue(added.await(10, TimeUnit.SECONDS));
		scheduler.stop();
	}

	@Test
	void namesAreUniqueAndNotEmpty() throws Exception {
		TaskScheduler scheduler = new TaskScheduler();
		scheduler.addTask(() -> {
		}, "once", ScheduledTime.MINUTE);
		// A duplicate name is refused even when the period differs, and an empty name has its own
		// exception type.
		assertThrows(TaskExistsException.class, () -> scheduler.addTask(() -> {
		}, "once", ScheduledTime.SECOND));
		assertThrows(TaskNameEmptyException.class, () -> scheduler.addTask(() -> {
		}, "", ScheduledTime.SECOND));
		scheduler.removeTask("once");
		assertFalse(scheduler.hasTask("once"));
	}
}
