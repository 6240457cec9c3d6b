package taskapi;

/** A caller's listener for the result of a task that succeeded. */
public interface OnSuccessListener
{
	void onSuccess(Object result);
}
