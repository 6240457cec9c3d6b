/*
 * Pairs each value of the receiver flow with the latest value from another flow, which is
 * collected at the same time in a child coroutine. The child writes into a shared AtomicReference
 * and the receiver's collector reads it once per item. The done flag tells normal shutdown apart
 * from outside cancellation, and only outside cancellation cancels the whole scope.
 */
package coroutines.util

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

fun <T1, T2, R> Flow<T1>.combineLatestWith(
    other: Flow<T2>,
    transform: suspend (T1, T2) -> R
): Flow<R> {
    return flow {
        coroutineScope {
            val set = AtomicReference<T2>()
            val done = AtomicReference(false)
            val job = launch {
                try {
                    other.collect {
                        set.set(it)
                    }
                } catch (e: CancellationException) {
                    if (!done.get()) this@coroutineScope.cancel(e)
                }
            }

            // Values that arrive before other has emitted anything are dropped.
            collect {
                emit(transform(it, set.get() ?: return@collect))
            }
            done.set(true)
            // coroutineScope waits for its children, so the child collector has to be cancelled
            // here or a flow that never ends would keep this flow from completing.
            job.cancel()
        }
    }
}
