package app.calendar.data

import app.database.Database
import app.calendar3.CalendarDay
import app.calendar3.CalendarOffice
import entity.CalendarEvent as EventRecord
import event.CalendarEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import search.SearchEvent

class CalendarRepositoryImpl {
    private lateinit var databaseCache: CalendarDatabaseCache
    private lateinit var json: Json

    class MappedEventFlow internal constructor(
        private val collector: Flow<List<CalendarOffice>>
    ) : Flow<List<Any?>> {
        override suspend fun collect(collector: FlowCollector<List<Any?>>) {
            this.collector.collect { value ->
                collector.emit(value.map { it.toRemoteAlarmEntity() })
            }
        }
    }

    class ConvertedEventFlow internal constructor(
        private val collector: Flow<List<CalendarDay>>
    ) : Flow<List<Any?>> {
        override suspend fun collect(collector: FlowCollector<List<Any?>>) {
            this.collector.collect { value ->
                collector.emit(value.map { it.toRemoteFolder() })
            }
        }
    }

    /**
     * Inner so it can read the outer json, which must be set before collection or the lateinit
     * access throws.
     */
    inner class GroupedEventFlow internal constructor(
        private val collector: Flow<List<EventRecord>>,
        private val database: Database,
        private val name: String
    ) : Flow<List<SearchEvent>> {
        override suspend fun collect(collector: FlowCollector<List<SearchEvent>>) {
            // One attachment query covers all events in an emission; events without attachments
            // get null from the grouped map.
            this.collector.collect { value ->
                val list = database.sessionQueries.getAttachments(
                    value.map { it.id }
                ).executeAsList()
                // Attachments of all emitted events, keyed by their event id
                val attachments = list.groupBy { it.eventId }
                collector.emit(
                    value.map { event ->
                        event.toSearchResult(name, json, attachments[event.id])
                    }
                )
            }
        }
    }

    class NonEmptyEventFlow internal constructor(
        private val collector: Flow<List<SearchEvent>>
    ) : Flow<List<SearchEvent>> {
        override suspend fun collect(collector: FlowCollector<List<SearchEvent>>) {
            this.collector.collect { value ->
                // Keeps only events with at least one highlight anywhere
                val filtered = value.filter { event ->
                    event.nameHighlights.isNotEmpty() ||
                        event.descriptionHighlights.isNotEmpty() ||
                        event.locationHighlights.isNotEmpty() ||
                        event.attachments.any { it.highlights.isNotEmpty() } ||
                        event.attendees.any { it.highlights.isNotEmpty() }
                }
                // sortedWith is stable, so events with equal startTs keep their incoming order.
                collector.emit(
                    value = filtered.sortedWith(compareBy { it.startTs })
                )
            }
        }
    }

    /**
     * Inner so it can reach the outer databaseCache; userId selects the per-user database.
     */
    inner class EventSyncAction internal constructor(
        private val events: Collection<CalendarEvent>,
        private val userId: Long?
    ) {

        suspend operator fun invoke() {
            // An empty batch returns before any database is opened.
            if (this.events.isEmpty()) return
            val database = databaseCache.getDatabase(userId)
            // Every delete runs before any insert, so an event listed twice is still written both
            // times, and a failure rolls back the whole batch.
            database.transaction {
                events.forEach { event ->
                    database.settingQueries.deleteEvent(event.id, event.startMillis)
                }
                events.forEach { event ->
                    persistEvent(event, database)
                }
            }
        }
    }
}
