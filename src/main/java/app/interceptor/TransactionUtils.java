/*
 * Aborts a FileStore editor and swallows any Exception the abort throws, so callers can abort
 * without handling a failure; Errors still propagate.
 */
package app.interceptor;

import app.storage2.FileStore;

public abstract class TransactionUtils
{
	private static final void tryAbort(FileStore.Editor $this$tryAbort)
	{
		try
		{
			$this$tryAbort.abort();

		}
		catch (Exception e)
		{
			// Failures while aborting are ignored.
		}
	}

	public static final void abort(FileStore.Editor $this$safeAbort)
	{
		tryAbort($this$safeAbort);
	}
}
