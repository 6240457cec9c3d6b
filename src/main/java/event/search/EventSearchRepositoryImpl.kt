/*
 * Searches a user's events as a Flow whose source depends on connectivity. When connected, it
 * repeats a server search by name each time local events waiting for sync change. Otherwise it
 * searches the local database. The uid and networkState flows are combined into one key, and
 * transformLatest cancels the running source whenever that key changes. Two private wrapper flows
 * turn each source's output into SearchEventData.
 */
package event.search

import app.calendar.data.EventDatabase
import app.calendar4.NetworkType
import app.events3.EventRepository
import calendar.event.CalendarEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import search.SearchEvent
import search.SearchEventData

/**
 * Реализация интерфейса поиска по событиям
 */
class EventSearchRepositoryImpl(
    private val eventNetworkProvider: EventRepository,
    private val networkState: StateFlow<NetworkType>,
    private val uid: StateFlow<Long>,
    private val calendarDatabase: EventDatabase
) : EventSearchRepository {

    /**
     * Основной функционал: осуществляет поиск по событиям пользователя.
     *
     * Входные данные:
     *
     * @param query строка запроса.
     * @param calendarId id календаря
     * @param offset сдвиг
     * @param limit лимит на один запрос
     *
     * Исходящие данные: [Flow] результатов поиска по переданной строке.
     */
    override fun search(
        query: String,
        calendarId: Long,
        offset: Int,
        limit: Int
    ): Flow<SearchEventData> {
        // Only isConnected() enters the pair, so a change between two connected network types
        // gives an equal pair. distinctUntilChanged drops that pair, and the running search is not
        // restarted.
        return combine(uid, networkState) { userId, network ->
            userId to network.isConnected()
        }.distinctUntilChanged().transformLatest { (userId, connected) ->
            emitAll(
                // При наличии сети поиск повторяется на сервере при каждом изменении локальных событий
                if (connected) {
                    // The emitted event collection only acts as a trigger; its contents are never
                    // read. debounce(300L) merges a burst of changes less than 300 ms apart into
                    // one server request.
                    calendarDatabase.observeEvents(
                        uid = userId,
                        showParentEvents = true,
                        syncStatuses = setOf(
                            CalendarEvent.SyncStatus.UPDATE,
                            CalendarEvent.SyncStatus.DELETED,
                            CalendarEvent.SyncStatus.DETACHED,
                        )
                    ).debounce(300L).debouncedEvents(
                        eventNetworkProvider, query, calendarId, offset, limit
                    )
                } else {
                    // This branch passes only userId and query. calendarId, offset and limit are
                    // not used here.
                    calendarDatabase.searchEventsForUser(userId, query).mappedEvents()
                }
            )
        }
    }

    private fun Flow<Collection<CalendarEvent>>.debouncedEvents(
        eventNetworkProvider: EventRepository,
        query: String,
        calendarId: Long,
        offset: Int,
        limit: Int
    ) = object : Flow<SearchEventData> {
        // Each upstream emission calls loadEventsByName with the same arguments and emits its
        // result. The call suspends inside emit, so the next trigger waits until the current
        // request finishes. An exception from the request propagates out of collect and ends the
        // flow.
        override suspend fun collect(collector: FlowCollector<SearchEventData>) {
            this@debouncedEvents.collect(object : FlowCollector<Collection<CalendarEvent>> {
                override suspend fun emit(events: Collection<CalendarEvent>) {
                    collector.emit(
                        eventNetworkProvider.loadEventsByName(query, calendarId, offset, limit)
                    )
                }
            })
        }
    }

    /**
     * Wraps each local result list into SearchEventData, setting only events. An empty list still
     * emits an empty result.
     */
    private fun Flow<List<SearchEvent>>.mappedEvents() = object : Flow<SearchEventData> {
        override suspend fun collect(collector: FlowCollector<SearchEventData>) {
            this@mappedEvents.collect(object : FlowCollector<List<SearchEvent>> {
                override suspend fun emit(value: List<SearchEvent>) {
                    collector.emit(
                        SearchEventData(
                            events = value
                        )
                    )
                }
            })
        }
    }
}
