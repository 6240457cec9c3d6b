/*
 * Holds the outcome of an asynchronous task: either a result or an exception, each set at most
 * once under lock. Listeners are wrapped in dispatchers and queued until completion. setResult or
 * setException marks the task complete, wakes threads waiting on lock and calls each queued
 * dispatcher, while a listener added after completion is called at once. Each dispatcher then
 * posts the user callback to its own executor.
 */
package tasks;

import taskapi.CompleteListener;
import taskapi.ExecutorProvider;
import taskapi.OnCompleteListener;
import taskapi.OnFailureListener;
import taskapi.OnSuccessListener;
import taskapi.Task2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TaskImpl extends Task2
{
	public final Object lock = new Object();

	public boolean completed;
	/**
	 * Volatile so that dispatchers can read it without taking lock; isSuccessful treats a
	 * cancelled task as unsuccessful.
	 */
	public volatile boolean cancelled;
	public Object result;
	public Exception exception;

	/**
	 * Becomes null after notifyListeners; addListener appends only while the task is incomplete,
	 * so it never touches the null list.
	 */
	public List<CompleteListener> listeners = new ArrayList<CompleteListener>();

	@Override
	public Task2 addOnCompleteListener(OnCompleteListener listener)
	{
		return addOnCompleteListener(ExecutorProvider.getExecutor(), listener);
	}

	public Task2 addOnCompleteListener(Executor executor, OnCompleteListener listener)
	{
		CompleteDispatcher dispatcher = new CompleteDispatcher(executor, listener);
		return addListener(dispatcher);
	}

	public Task2 addOnSuccessListener(Executor executor, OnSuccessListener listener)
	{
		SuccessDispatcher dispatcher = new SuccessDispatcher(executor, listener);
		return addListener(dispatcher);
	}

	@Override
	public Task2 addOnFailureListener(OnFailureListener listener)
	{
		Executor executor = ExecutorProvider.getExecutor();

		FailureDispatcher dispatcher = new FailureDispatcher(executor, listener);
		return addListener(dispatcher);
	}

	@Override
	public Exception getException()
	{
		synchronized (lock)
		{
			return exception;
		}
	}

	@Override
	public Object getResult()
	{
		// For a failed task this throws a RuntimeException wrapping the stored exception; an
		// unfinished task returns null.
		synchronized (lock)
		{
			if (exception != null)
			{
				throw new RuntimeException(exception);
			}

			return result;
		}
	}

	@Override
	public boolean isComplete()
	{
		synchronized (lock)
		{
			return completed;
		}
	}

	@Override
	public boolean isSuccessful()
	{
		synchronized (lock)
		{
			return completed && !cancelled && exception == null;
		}
	}

	public Task2 addListener(CompleteListener listener)
	{
		boolean isComplete;

		synchronized (lock)
		{
			// isComplete takes lock again, which is allowed because Java monitors are reentrant.
			isComplete = isComplete();

			if (!isComplete)
			{
				listeners.add(listener);
			}
		}

		// Called outside lock for a task that is already complete, so late listeners still get
		// exactly one callback.
		if (isComplete)
		{
			listener.onComplete(this);
		}

		return this;
	}

	public final void setException(Exception e)
	{
		synchronized (lock)
		{
			// The first completion wins, and later setResult or setException calls are ignored,
			// whichever method they use.
			if (!completed)
			{
				completed = true;
				exception = e;

				// Wakes any thread waiting on lock so that it can read the outcome that was just
				// stored.
				lock.notifyAll();
				notifyListeners();
			}
		}
	}

	public final void setResult(Object result)
	{
		synchronized (lock)
		{
			if (!completed)
			{
				completed = true;
				this.result = result;

				lock.notifyAll();
				notifyListeners();
			}
		}
	}

	public final void notifyListeners()
	{
		synchronized (lock)
		{
			for (CompleteListener listener : listeners)
			{
				try
				{
					listener.onComplete(this);
				}
				catch (RuntimeException e)
				{
					// An exception from a dispatcher propagates out of setResult or setException,
					// ending the loop before the later listeners and before listeners is cleared.
					throw e;
				}
				catch (Exception e)
				{
					throw new RuntimeException(e);
				}
			}

			listeners = null;
		}
	}
}
