package com.fentenix.pay;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * What a test starts in the background (the SDK's requests: its AsyncTasks and threads), waited for before the
 * test's stand-ins stop, so that nothing one test starts is answered, or fails, inside the next test.
 */
public final class InFlight {
	private static final AtomicInteger tasks = new AtomicInteger();
	private static Set<Thread> before = new HashSet<Thread>();

	private InFlight() {
	}

	/**
	 * Counts the AsyncTasks started from now on (they still run one after another, as on a device) and notes the
	 * threads already running. Robolectric drops the count's executor after each test: call it in each setUp.
	 */
	public static void track() {
		before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		tasks.set(0);
		// Counted when queued, not when started, so a task waiting behind another still keeps
		// settle() waiting.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			tasks.incrementAndGet();
			AsyncTask.SERIAL_EXECUTOR.execute(() -> {
				try {
					task.run();
				} finally {
					// In finally, so a task that throws still counts as ended instead of holding
					// settle() for the full minute.
					tasks.decrementAndGet();
				}
			});
		});
	}

	/**
	 * Runs the main looper until every AsyncTask and thread started since track() has ended and what it posted
	 * (an AsyncTask's onPostExecute) has run; fails if that takes a minute.
	 */
	public static void settle() {
		long end = System.nanoTime() + TimeUnit.MINUTES.toNanos(1);
		while (true) {
			// an AsyncTask posts its result before it counts as ended: idling after a quiet look delivers it
			boolean quiet = running().isEmpty();
			ShadowLooper.idleMainLooper();
			// Both looks must be quiet, since idling can run code that starts new work.
			if (quiet && running().isEmpty()) return;
			if (System.nanoTime() > end) throw new AssertionError("still running at the test's end: " + running());
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The tasks and threads still running: the stand-ins' dispatchers and idle workers aside. */
	private static List<String> running() {
		List<String> names = new ArrayList<String>();
		if (tasks.get() > 0) names.add(tasks.get() + " AsyncTask(s)");
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			Thread t = e.getKey();
			// The thread calling settle() is always running, so it is skipped.
			if (t == Thread.currentThread()) continue;
			// a looper thread (the user SDK's HTTP queue, kept from test to test) is busy while its queue is
			Looper looper = t instanceof HandlerThread ? ((HandlerThread) t).getLooper() : null;
			// A looper thread is judged by its queue alone. Being older than track(), a daemon or
			// named as a dispatcher does not excuse it.
			if (looper != null ? shadowOf(looper).isIdle()
					: before.contains(t) || t.isDaemon() || t.getName().equals("HTTP-Dispatcher") || waitsForWork(e.getValue())) continue;
			names.add(t.getName() + " " + t.getClass().getName() + Arrays.toString(e.getValue()));
		}
		return names;
	}

	/** A pool's worker with no task (AsyncTask's, the framework's) or a dispatcher waiting on its queue (volley's) is idle. */
	private static boolean waitsForWork(StackTraceElement[] stack) {
		for (StackTraceElement f : stack) {
			// && binds tighter than ||, so either class and method pair is enough.
			if (f.getClassName().equals("java.util.concurrent.ThreadPoolExecutor") && f.getMethodName().equals("getTask")
					|| f.getClassName().endsWith("BlockingQueue") && f.getMethodName().equals("take")) return true;
		}
		return false;
	}

	/** For a test class that stops nothing at its end: track() before each test, settle() after it. */
	public static TestRule rule() {
		return (base, description) -> new Statement() {
			@Override
			public void evaluate() throws Throwable {
				// settle() runs only if the test returns normally; a failing test skips it.
				track();
				base.evaluate();
				settle();
			}
		};
	}
}
