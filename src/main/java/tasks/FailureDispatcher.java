/*
 * Forwards a task's failure to an OnFailureListener on the given executor, and returns without
 * posting anything for a successful or cancelled task.
 */
package tasks;

import taskapi.CompleteListener;
import taskapi.OnFailureListener;
import taskapi.Task2;

import java.util.concurrent.Executor;

public class FailureDispatcher implements CompleteListener
{
	public final Object lock = new Object();

	public OnFailureListener listener;
	public Executor executor;

	public FailureDispatcher(Executor executor, OnFailureListener listener)
	{
		this.listener = listener;
		this.executor = executor;
	}

	@Override
	public final void onComplete(final Task2 task)
	{
		if (task.isSuccessful())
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
						// The exception is read when the runnable runs on the executor, not when
						// onComplete is called.
						listener.onFailure(task.getException());
					}
				}
			}
		});
	}
}
