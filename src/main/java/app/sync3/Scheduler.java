/*
 * Declares one suspend-style call that takes a long timestamp and completes with Unit through its
 * Continuation.
 */
package app.sync3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Scheduler {
    public Object scheduleAt(long timestamp,  Continuation<? super Unit> $completion);
}
