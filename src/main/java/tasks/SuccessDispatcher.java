/*
 * Forwards a successful task's result to an OnSuccessListener on the given executor, and returns
 * without posting anything for a failed or cancelled task.
 */
package tasks;

import taskapi.CompleteListener;
import taskapi.OnSuccessListener;
import taskapi.Task2;

import java.util.concurrent.Executor;

public class SuccessDispatcher implements CompleteListener
{
	public final Object lock = new Object();

	public OnSuccessListener listener;
	public Executor executor;

	public SuccessDispatcher(Executor executor, OnSuccessListener listener)
	{
		this.listener = listener;
		this.executor = executor;
	}

	@Override
	public final void onComplete(final Task2 task)
	{
		if (!task.isSuccessful())
		{
			return;
		}

		// The cast requires the task to be a TaskImpl, because the cancelled flag is read directly
		// from that class.
		if (((TaskImpl) task).cancelled)
		{
			return;
		}

		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				synchronized (lock)
				{
					if (listener != null)
					{
						// Here the task passed isSuccessful, so its exception is null and
						// getResult returns the value rather than throwing.
						listener.onSuccess(task.getResult());
					}
				}
			}
		});
	}
}
