/*
 * Exposes calendar events in a time range for whichever user id is current, reading from the
 * database and removing declined events before they reach collectors.
 */
package app.calendar.eventsync

import app.calendar.data.EventDatabase
import app.calendar.data.flowRange
import app.time.period.Instant2
import app.time.period.ZoneId
import calendar.event.CalendarEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class EventsFlowSource(
    private val database: EventDatabase,
    private val uid: StateFlow<Long?>,
) : GetEventsUseCase {

    override fun observeEvents(start: Instant2, end: Instant2, timeZone: ZoneId): Flow<List<CalendarEvent>> {
        // Each new uid value, including null, cancels the previous database collection and starts
        // one for that id; conflate lets a slow collector skip to the newest list.
        return uid.transformLatest {
            database
                .flowRange(it, start, end, timeZone, true)
                .let(::FilteredEventsFlow)
                .let { filtered -> emitAll(filtered) }
        }
            .conflate()
    }

    // Drops events the user has declined.
    private class FilteredEventsFlow(private val upstream: Flow<List<CalendarEvent>>) : Flow<List<CalendarEvent>> {
        override suspend fun collect(collector: FlowCollector<List<CalendarEvent>>) {
            upstream.collect(FilteringCollector(collector))
        }

        private class FilteringCollector(
            private val downstream: FlowCollector<List<CalendarEvent>>,
        ) : FlowCollector<List<CalendarEvent>> {
            /**
             * Events with no decision are kept; only a decision whose value is NO is removed.
             */
            override suspend fun emit(value: List<CalendarEvent>) {
                downstream.emit(
                    value.filter { it.decision?.value != CalendarEvent.Decision.NO },
                )
            }
        }
    }
}
