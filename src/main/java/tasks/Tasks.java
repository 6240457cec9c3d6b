/*
 * Bridges plain callables to Task2. call runs a Callable on an executor and completes a
 * TaskCompletionSource with its value or exception. await turns a task's failure into an
 * ExecutionException. Waiter is a listener that counts a one-shot latch down on either success or
 * failure.
 */
package tasks;

import taskapi.OnFailureListener;
import taskapi.OnSuccessListener;
import taskapi.Task2;
import taskapi.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class Tasks
{
	public Task2 call(Executor executor, final Callable callable)
	{
		final TaskCompletionSource source = new TaskCompletionSource();

		try
		{
			executor.execute(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						source.setResult(callable.call());
					}
					catch (Exception e)
					{
						source.setException(e);
					}
				}
			});
		}
		catch (Exception e)
		{
			// If the executor rejects the runnable, the returned task fails with that exception,
			// so call itself does not throw.
			source.setException(e);
		}

		return source.getTask();
	}

	public final Object await(Task2 task) throws ExecutionException
	{
		// Does not block; with TaskImpl an unfinished task is not successful, so this throws
		// ExecutionException with a null cause.
		if (!task.isSuccessful())
		{
			throw new ExecutionException(task.getException());
		}

		return task.getResult();
	}

	public static class Waiter implements OnSuccessListener, OnFailureListener
	{
		/**
		 * A count of one, so the first success or failure releases any thread awaiting the latch.
		 */
		public final CountDownLatch latch = new CountDownLatch(1);

		@Override
		public final void onSuccess(Object result)
		{
			latch.countDown();
		}

		@Override
		public final void onFailure(Exception e)
		{
			latch.countDown();
		}
	}
}
