package lanvarex.lib.misc;

import java.util.TimerTask;

/**
 * A timer class that manages a recurring timer that either fires once, or repeats
 * as long as the timer is not cancelled. The timer cannot be rescheduled to another
 * period.
 */
public class Timer
{

// * C L A S S  P U B L I C  M E T H O D S *

	/**
	 * Constructor which takes a single argument for identifying the timer.
	 * @param name the identity of the timer
	 */
	public Timer(String name)
	{
		_name = name;
	}

	/**
	 * Cancel the timer execution.
	 */
	public void cancel()
	{
		// A cancelled java.util.Timer cannot be reused, so reschedule() creates a fresh one.
		if (_timer != null)
		{
			_timer.cancel();
			_timer = null;
		}
	}

	/**
	 * Reschedules a currently executing timer. If no prior timer was
	 * scheduled then nothing happens. A timer with zero delay is
	 * rescheduled immediately. Otherwise the first task is delayed
	 * with the period specified. This method can be safely called
	 * even if the timer is not yet started.
	 */
	public void reschedule()
	{
		// Cancelling first ensures at most one timer thread runs for this object.
		cancel();

		if (_action != null)
		{
			// java.util.Timer(String) starts a non-daemon thread, which keeps the JVM alive until
			// cancel().
			_timer = new java.util.Timer("Timer: "+_name);

			TimerTask task = new TimerTask()
			{
				@Override
				public void run()
				{
					// Runs on the timer thread, not on the thread that scheduled it.
					_action.executeAction();
				}
			};

			if (_repeat)
			{

				// The delay is also the period. scheduleAtFixedRate needs a positive period, which
				// schedule() has checked.
				_timer.scheduleAtFixedRate(task, _delay, _delay);
			}
			else
			{
				_timer.schedule(task, _delay);
			}
		}
	}

	/**
	 * Schedules this timer and starts the scheduler excution.
	 * {@link #reschedule()} should be used later for rescheduling the timer.
	 *
	 * @param action the action to repeatedly execute at specified intervals.
	 * @param delay delay in milliseconds before task is to be executed
	 * @param repeat true if the timer should keep rescheduling repeatedly
	 */
	public void schedule(TimerActionListener action, long delay, boolean repeat)
	{
		// Rejected before any state changes, so an existing schedule keeps running.
		if (delay < 0)
		{
			throw new Error("Negative delay argument.");
		}
		// A repeating timer needs a positive period; rejected before a timer thread starts.
		if (repeat && delay == 0)
		{
			throw new IllegalArgumentException("Non-positive period.");
		}
		_action = action;
		_delay  = delay;
		_repeat = repeat;
		reschedule();
	}

// * C L A S S  P R I V A T E  M E M B E R S  F I E L D S *

	private TimerActionListener _action = null;
	private long _delay  = 0;
	private String _name;
	private boolean _repeat = false;
	private java.util.Timer _timer  = null;
}
