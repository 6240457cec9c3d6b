/*
 * Supplies executors for task callbacks. One shared executor posts work onto the Android main
 * looper, and a factory builds background thread pools sized from the CPU count.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors
{
	public static final TaskExecutors instance = new TaskExecutors();

	public final Executor mainThreadExecutor;

	public static final int cpuCount = Runtime.getRuntime().availableProcessors();
	/**
	 * With 4 processors, the core pool is 5 threads and the maximum is 9.
	 */
	public static final int corePoolSize = cpuCount + 1;
	public static final int maxPoolSize = cpuCount * 2 + 1;

	public TaskExecutors()
	{
		mainThreadExecutor = new MainThreadExecutor();
	}

	public static Executor getMainThreadExecutor()
	{
		return instance.mainThreadExecutor;
	}

	public static ExecutorService newBackgroundExecutor()
	{
		// With an unbounded LinkedBlockingQueue the pool does not grow past corePoolSize; extra
		// work waits in the queue instead.
		final ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

		// Lets even core threads exit after one idle second, so an unused pool holds no threads.
		executor.allowCoreThreadTimeOut(true);

		return executor;
	}

	public static class MainThreadExecutor implements Executor
	{
		@Override
		public void execute(Runnable command)
		{
			// Creates a Handler on each call; the command is queued to run later on the main
			// thread, even when execute is called from that thread.
			new Handler(Looper.getMainLooper()).post(command);
		}
	}
}
