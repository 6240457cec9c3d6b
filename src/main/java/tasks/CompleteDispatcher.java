/*
 * Adapts an OnCompleteListener to a task's completion callback by posting the call onto the given
 * executor. The listener therefore runs on that executor's thread whatever the outcome: success,
 * failure or cancellation.
 */
package tasks;

import taskapi.CompleteListener;
import taskapi.OnCompleteListener;
import taskapi.Task2;

import java.util.concurrent.Executor;

public class CompleteDispatcher implements CompleteListener
{
	public final Object lock = new Object();

	public OnCompleteListener listener;
	public Executor executor;

	public CompleteDispatcher(Executor executor, OnCompleteListener listener)
	{
		this.listener = listener;
		this.executor = executor;
	}

	@Override
	public final void onComplete(final Task2 task)
	{
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				// The null check and the call happen together under lock, so the listener that was
				// checked is the one invoked; a null listener skips delivery.
				synchronized (lock)
				{
					if (listener != null)
					{
						listener.onComplete(task);
					}
				}
			}
		});
	}
}
