package taskapi;

import tasks.TaskImpl;

/** The producer's side of a task: it completes the task it hands out. */
public class TaskCompletionSource
{
	private final TaskImpl task = new TaskImpl();

	public Task2 getTask()
	{
		return task;
	}

	public void setResult(Object result)
	{
		task.setResult(result);
	}

	public void setException(Exception e)
	{
		task.setException(e);
	}
}
