package taskapi;

/** A caller's listener for the completion of a task. */
public interface OnCompleteListener
{
	void onComplete(Task2 task);
}
