/*
 * Declares the suspend operations of an event store and the sealed result types several of them
 * return. Because those types are sealed, a when over them can be exhaustive without an else
 * branch. ResultMapper also converts itself into a ModifyResult, so the two outcome families can
 * be handled alike.
 */
package app.events3

import app.event.EventPatch
import app.time.period.Instant2
import calendar.event.CalendarEvent
import calendar.event.CalendarEventUpdate
import calendar.event.EventCreate
import calendar.event.EventId
import calendar.event.api.CountEventsRequest
import calendar.event.api.CountEventsResponse
import events.model.GetEventsResponse
import events.model.ModifiedEvents
import search.SearchEventData

interface EventRepository {
    suspend fun saveEvent(eventData: EventPatch)
    suspend fun modifyEvent(timestamp: Instant2, startDate: Instant2, eventId: Long, filterByAccount: Boolean): GetEventsResponse
    /**
     * forceMatch is false unless the caller passes it.
     */
    suspend fun loadEventWithExternalId(config: String, startDate: Instant2, endDate: Instant2, forceMatch: Boolean = false): CalendarEvent
    suspend fun storeEventBatch(payload: EventCreate): EventOperationResult
    suspend fun updateEventRange(uid: Long, start: Instant2, end: Instant2, lastUpdateTs: Long, layerIds: List<String>): ModifiedEvents
    suspend fun loadEvents(updateEvent : CalendarEventUpdate): DeleteResult
    suspend fun updateEventStatus(eventId: Long, instanceTs: Instant2?, layerId : Long?, applyToFuture : Boolean?): ResultMapper
    suspend fun loadEventsByName(name: String, value: Long?, offset: Int ,count : Int): SearchEventData
    suspend fun loadEvent(eventId: EventId, value: Long? = null, flag: Boolean? = null): CalendarEvent
    suspend fun deleteEvent(eventId : Long ,date : Instant2?, value : Int? = null, applyToFuture : Boolean? = null) : ModifyResult
    suspend fun saveEventTags(request : CountEventsRequest): CountEventsResponse


    /**
     * Only Found carries an id; AlreadyExists has none.
     */
    sealed class EventOperationResult{
        class Found(val id: Long): EventOperationResult()
        data object AlreadyExists: EventOperationResult()
    }
    sealed interface ModifyResult {
        data object Modified  : ModifyResult
        /**
         * The id is private, so code outside Failed cannot read it back.
         */
        class Failed(private val id: Long) : ModifyResult
        data object NotFound : ModifyResult
    }
    sealed interface DeleteResult {
        /**
         * Only DeleteFound carries an id; the other two outcomes are singletons.
         */
        class DeleteFound(val id: Long) : DeleteResult
        data object DeleteModified  : DeleteResult
        data object DeleteNotFound : DeleteResult
    }

    sealed interface ResultMapper {
        class IdMapping(val id: Long) : ResultMapper
        data object EventModified : ResultMapper
        data object EventNotFound : ResultMapper

        /**
         * IdMapping(5) maps to Failed(5), and the two objects map to their namesakes. Adding a
         * ResultMapper subtype stops this when from compiling until it gets a branch.
         */
        fun toModifyResult(): ModifyResult = when (this) {
            is IdMapping -> ModifyResult.Failed(id)
            EventModified -> ModifyResult.Modified
            EventNotFound -> ModifyResult.NotFound
        }
    }

    /**
     * Gives the interface a named companion, EventRepository.Defaults, that companion extension
     * functions can target.
     */
    companion object Defaults
}
