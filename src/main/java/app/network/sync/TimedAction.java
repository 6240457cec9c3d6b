/*
 * Declares one action taking a millisecond timeout and a refresh flag, in Kotlin suspend-function
 * form.
 */
package app.network.sync;

import kotlin.coroutines.Continuation;

public interface TimedAction {
    Object run(long timeoutMs, boolean forceRefresh, Continuation continuation);
}
