package taskapi;

/** Told by a task when it completes, whatever the outcome. */
public interface CompleteListener
{
	void onComplete(Task2 task);
}
