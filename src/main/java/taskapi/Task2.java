package taskapi;

/**
 * A result that becomes available later: it completes once, with a result or an exception, and
 * tells its listeners when it does.
 */
public abstract class Task2
{
	public abstract Task2 addOnCompleteListener(OnCompleteListener listener);

	public abstract Task2 addOnFailureListener(OnFailureListener listener);

	public abstract Exception getException();

	public abstract Object getResult();

	public abstract boolean isComplete();

	public abstract boolean isSuccessful();
}
