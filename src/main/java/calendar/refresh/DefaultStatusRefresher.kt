/*
 * Publishes update notifications as a StateFlow and throttles them, so an update passes only while
 * no 6-second cooldown job is active. The mutex serializes the check and start, so concurrent
 * callers cannot both pass. publish runs handleUpdate asynchronously on the given scope.
 */
package calendar.refresh

import calendar.refresh.EventUpdateSource.Update
import calendar.refresh.EventUpdateSource.UpdateReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock

class DefaultStatusRefresher(private val defaultScope: CoroutineScope) : EventUpdateSource {

    // state emission

    private val state = MutableStateFlow<Update?>(null)
    private val readOnlyState = state.asStateFlow()
    override fun updates(): StateFlow<Update?> = readOnlyState

    // state updates

    private var refreshJob: Job? = null
    private val mutex = Mutex()

    override fun publish(reason: UpdateReason) {
        defaultScope.launch {
            handleUpdate(reason)
        }
    }

    override suspend fun handleUpdate(reason: UpdateReason) {
        mutex.withLock {
            val job = refreshJob
            // A reason that arrives during the cooldown is dropped, not queued.
            if (job?.isActive == true) return

            state.value = Update(Clock.System.now().toEpochMilliseconds(), reason)
            // further updates are ignored while this job is still active
            refreshJob = defaultScope.launch {
                delay(6_000)
            }
            // The lock stays held for 600 ms, so waiting callers resume only after this and then
            // find the cooldown active.
            delay(600)
        }
    }
}
