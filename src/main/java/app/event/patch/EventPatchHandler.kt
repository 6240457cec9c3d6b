/*
 * Sends single-event edits to the server when the device is connected, and otherwise falls back to
 * eventUpdateUseCase.refreshEvent. patchEvent sends an EventPatch with the instance start, the
 * all-day flag and the scope, and calls refreshEvent with the same id and scope when offline or
 * when the load fails. patchStatus sends only the done flag and does nothing else.
 */
package app.event.patch

import app.calendar4.NetworkType
import app.event.EventPatch
import app.event.update.EventUpdateUseCase
import app.time.period.Instant2
import calendar.event.EventId
import kotlinx.coroutines.flow.StateFlow
import network.data.PatchEventUseCase

class EventPatchHandler(
    private val patchEventUseCase: PatchEventUseCase,
    private val eventUpdateUseCase: EventUpdateUseCase,
    private val networkState: StateFlow<NetworkType>
) : EventPatcher {

    override suspend fun patchEvent(
        eventId: EventId,
        instanceStartTs: Instant2,
        allDay: Boolean,
        applyToFuture: Boolean
    ) {
        // The flow's value is read once, so a connection that arrives later during this call is
        // not waited for.
        if (!networkState.value.isConnected()) {
            eventUpdateUseCase.refreshEvent(
                eventId = eventId,
                applyToFuture = applyToFuture
            )
            return
        }

        // runCatching catches every Throwable, including CancellationException, so a cancelled
        // coroutine also takes the refresh path.
        runCatching {
            // The server is given eventId.realId, while the refresh path uses the whole EventId.
            patchEventUseCase.load(
                EventPatch(
                    eventId = eventId.realId,
                    instanceStartTs = instanceStartTs,
                    applyToFuture = applyToFuture,
                    isAllDay = allDay
                )
            )
        }.onFailure {
            eventUpdateUseCase.refreshEvent(
                eventId = eventId,
                applyToFuture = applyToFuture
            )
        }
    }

    // Offline, or when the patch fails, nothing is stored locally: the mark is not sent.
    override suspend fun patchStatus(
        eventId: EventId,
        eventStart: Instant2,
        eventIsAllDay: Boolean,
        isCompleted: Boolean
    ) {
        if (!networkState.value.isConnected()) return
        // Failures are dropped here; unlike patchEvent, no refresh follows.
        runCatching {
            patchEventUseCase.load(
                EventPatch(
                    eventId = eventId.realId,
                    instanceStartTs = eventStart,
                    isDone = isCompleted,
                    isAllDay = eventIsAllDay
                )
            )
        }
    }
}
