package app.events3

import app.event.EventPatch
import app.time.period.Instant2
import calendar.event.CalendarEventUpdate
import calendar.event.EventCreate
import calendar.event.EventId
import calendar.event.api.CountEventsRequest

interface EventRepository {
    suspend fun saveEvent(eventData: EventPatch) : ModifyResult
    suspend fun modifyEvent(timestamp: Instant2, startDate: Instant2, eventId: Long, filterByAccount: Boolean): ModifyResult
    suspend fun loadEventWithExternalId(config: String, startDate: Instant2, endDate: Instant2?, forceMatch: Boolean = false): EventOperationResult
    suspend fun storeEventBatch(request: EventCreate): ModifyResult
    suspend fun updateEventRange(eventId: Long, start: Instant2, end: Instant2?, value: Long, esoteric: List<Any>): ModifyResult
    suspend fun loadEvents(updateEvent : CalendarEventUpdate): ModifyResult
    suspend fun updateEventStatus(eventId: Long, date: Instant2, value : Long?, flag : Boolean?): DeleteResult
    suspend fun loadEventsByName(name: String, value: Long?, offset: Int ,count : Int): ModifyResult
    suspend fun loadEvent(eventId: EventId, value: Long? = null, flag: Boolean? = null): ModifyResult
    suspend fun deleteEvent(eventId : Long ,date : Instant2, value : Int? = null, flag : Boolean? = null) : DeleteResult
    suspend fun saveEventTags(request : CountEventsRequest): DeleteResult


    /**
     * The outcome of an external-id lookup: either the matched id or AlreadyExists.
     */
    sealed class EventOperationResult{
        class Found(val id: Long): EventOperationResult()
        data object AlreadyExists: EventOperationResult()
    }
    /**
     * Failed keeps its id private, so callers can only branch on the result type.
     */
    sealed interface ModifyResult {
        data object EventModified  : ModifyResult
        class Failed(private val id: Long) : ModifyResult
        data object EventNotFound : ModifyResult
    }
    /**
     * Only DeleteFound carries an id. The other two results are singletons.
     */
    sealed interface DeleteResult {
        class DeleteFound(val id: Long) : DeleteResult
        data object EventModified  : DeleteResult
        data object EventNotFound : DeleteResult
    }

    sealed interface ResultMapper {
        class IdMapping(val id: Long) : ResultMapper
        data object EventModified : ResultMapper
        data object EventNotFound : ResultMapper

        /**
         * IdMapping becomes Failed with the same id. The two objects map to the ModifyResult
         * objects of the same name.
         */
        fun toModifyResult(): ModifyResult = when (this) {
            is IdMapping -> ModifyResult.Failed(id)
            EventModified -> ModifyResult.EventModified
            EventNotFound -> ModifyResult.EventNotFound
        }
    }

    /**
     * The companion is named and empty, so extensions can be declared on EventRepository.Defaults.
     */
    companion object Defaults
}
