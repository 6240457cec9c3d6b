/*
 * Decides how to reconcile freshly read calendar events with stored signatures. planSync keys each
 * new event by id and start time. It marks for deletion each stored signature that is not in a
 * pending sync state and whose real id and instance start match no new event. It saves the new
 * events left after two filters drop those shadowed by pending stored entries, and returns both
 * sets in a SyncPlan.
 */
package app.calendar.eventsync

import calendar.event.CalendarEvent
import calendar.event.CalendarEventSignature

internal object EventSyncPlanner {

    fun planSync(newEvents: Collection<CalendarEvent>, oldEvents: Collection<CalendarEventSignature>): SyncPlan {
        val newKeys: Set<Pair<Long, Long>> = newEvents
            .map(::newEventKey)
            .toSet()
        // Example: a non-pending signature with realId 5 and instanceStartTsAsId 1000 survives
        // when a new event has id 5 and startMillis 1000, and is deleted otherwise.
        val toDelete = oldEvents
            .asSequence()
            .filter(::isNotExcluded)
            .filter { oldEvent -> isNotInNewKeys(newKeys, oldEvent) }
            .toSet()
        val filtered = newEvents.filterOutIgnored(oldEvents)
        val toSave = filtered.filterOutDeleted(oldEvents)
        return SyncPlan(toSave = toSave, toDelete = toDelete)
    }

    fun Collection<CalendarEvent>.filterOutIgnored(
        oldEvents: Collection<CalendarEventSignature>,
    ): List<CalendarEvent> = filterNot { event ->
        oldEvents.any { ignored ->
            ignored.realId == event.id && ignored.instanceStartTsAsId == event.startMillis &&
                ignored.syncStatus in CalendarEvent.SyncStatus.pendingStates
        }
    }

    fun Collection<CalendarEvent>.filterOutDeleted(
        oldEvents: Collection<CalendarEventSignature>,
    ): List<CalendarEvent> = filterNot { event ->
        val recurrenceId = event.recurrenceId ?: return@filterNot false

        oldEvents.any { ignored ->
            ignored.externalId == event.externalId && ignored.instanceStartTsAsId == recurrenceId.toEpochMilliseconds() &&
                ignored.syncStatus in CalendarEvent.SyncStatus.pendingStates
        }
    }

    private fun isNotExcluded(oldEvent: CalendarEventSignature): Boolean =
        oldEvent.syncStatus !in CalendarEvent.SyncStatus.pendingStates

    private fun isNotInNewKeys(
        newKeys: Set<Pair<Long, Long>>,
        oldEvent: CalendarEventSignature,
    ): Boolean = oldEventKey(oldEvent) !in newKeys

    private fun newEventKey(event: CalendarEvent): Pair<Long, Long> = event.id to event.startMillis

    private fun oldEventKey(event: CalendarEventSignature): Pair<Long, Long> = event.realId to event.instanceStartTsAsId

    internal class SyncPlan(
        val toSave: Collection<CalendarEvent>,
        val toDelete: Collection<CalendarEventSignature>,
    )
}
