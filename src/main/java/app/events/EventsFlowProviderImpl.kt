/*
 * Produces a flow of calendar events for a window that starts at the current instant and ends one
 * second before the instant derived from now plus one day in the current time zone. A
 * once-per-second clock, thinned to one emission per minute change, is combined with the time zone
 * flow. Each new pair cancels the previous observeEvents subscription through transformLatest and
 * starts a new one. The results are then de-duplicated, sorted and produced on the IO dispatcher.
 */
package app.events

import app.calendar.eventsync.GetEventsUseCase
import app.time.period.Instant2
import app.time.period.ZoneId
import app.time3.currentTimeFlow
import app.time3.withOffsetMillis
import calendar.event.CalendarEvent
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class EventsFlowProviderImpl(
    private val getEventsUseCase: GetEventsUseCase,
    private val timeZoneFlow: StateFlow<ZoneId>,
) : EventSource {

    override fun getEvents(): Flow<List<CalendarEvent>> {
        return combine(
            // тикает раз в секунду, дальше пропускает только смену минуты
            Instant2.currentTimeFlow(1.seconds)
                .distinctUntilChangedBy { it.epochSeconds / 60 },
            timeZoneFlow,
            ::Pair
        ).transformLatest { (now, timeZone) ->
            val startInterval = now
            // Subtracting one second keeps the instant returned by withOffsetMillis itself outside
            // the window.
            val endInterval = (now + 1.days).withOffsetMillis(0, timeZone) - 1.seconds
            emitAll(
                getEventsUseCase.observeEvents(
                    start = startInterval,
                    end = endInterval,
                    timeZone = timeZone
                )
            )
        }
            .distinctUntilChanged()
            .map { events ->
                events.sortedWith(
                    compareBy({ it.instanceStartTs }, { it.endsTs })
                )
            }
            .flowOn(Dispatchers.IO)
    }
}
