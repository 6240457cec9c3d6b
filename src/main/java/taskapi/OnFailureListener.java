package taskapi;

/** A caller's listener for the exception of a task that failed. */
public interface OnFailureListener
{
	void onFailure(Exception e);
}
