package taskapi;

import java.util.concurrent.Executor;

import tasks.TaskExecutors;

/** The executor listeners run on when the caller names none: the main thread. */
public final class ExecutorProvider
{
	private ExecutorProvider()
	{
	}

	public static Executor getExecutor()
	{
		return TaskExecutors.getMainThreadExecutor();
	}
}
