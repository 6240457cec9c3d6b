package app.calendar.data

import app.calendar.layer.CalendarLayer
import app.calendar6.CalendarOffice
import app.zentarel.ZentaRel
import calendar.event.CalendarEvent
import calendar.event.CalendarEvent.SyncStatus
import calendar.event.CalendarEventSignature
import calendar.event.CalendarEventUpdate
import calendar.event.EventCreate
import calendar.event.EventId
import days.DayEntity
import search.SearchEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

/**
 * The calendar's local store, one database per user (uid). Where a call takes `plain`, true maps
 * the event rows alone and false reads their meeting rooms and attachments with them.
 */
interface EventDatabase {
    /** The user's layers as stored, again on each change. */
    fun observeLayers(uid: Long?): Flow<List<CalendarLayer>>

    /** Stores the layers; forced replaces all of the user's layers with them. */
    suspend fun saveLayers(uid: Long?, layers: List<CalendarLayer>, forced: Boolean)

    /** Every stored copy (draft or not) of the event with this local id. */
    suspend fun loadEventsByLocalId(uid: Long?, eventId: Long, plain: Boolean): List<CalendarEvent>

    /** Every stored copy of the given events, limited to one layer when layerId is given. */
    suspend fun loadEvents(uid: Long?, ids: List<EventId>, plain: Boolean, layerId: Long? = null): List<CalendarEvent>

    /** Signatures of the events in the range that have one of the statuses. */
    suspend fun fetchEventsBetween(
        calendarId: Long?,
        startTime: Instant,
        endTime: Instant,
        startOfDay: Instant,
        endOfDay: Instant,
        statuses: Collection<SyncStatus>,
    ): List<CalendarEventSignature>

    fun observeOffices(uid: Long?): Flow<List<CalendarOffice>>

    fun observeHolidays(uid: Long?): Flow<List<DayEntity>>

    /** Stores a new local event and returns it. */
    suspend fun insertUserEvent(uid: Long?, event: EventCreate): CalendarEvent

    /** Applies the update as a draft over the stored event; null attendee lists keep the stored ones. */
    suspend fun updateEvent(
        targetUid: Long?,
        attendeesToSync: List<CalendarEvent.User>?,
        optionalAttendeesToSync: List<CalendarEvent.User>?,
        update: CalendarEventUpdate,
    ): CalendarEvent

    /** Stores a draft of the event moved to another layer. */
    suspend fun updateEventLayer(targetUid: Long?, event: CalendarEvent, layerId: Long, applyToFuture: Boolean?)

    /** The drafts, that is the local changes not yet pushed, again on each change. */
    fun observeEvents(uid: Long?, plain: Boolean): Flow<List<CalendarEvent>>

    fun observeEvents(uid: Long?, showParentEvents: Boolean, syncStatuses: Collection<SyncStatus>): Flow<List<CalendarEvent>>

    /** Replaces the remote events of the range that have this external id with the given ones. */
    suspend fun replaceRangeEvents(
        oldLayerId: String,
        oldStart: Instant,
        oldEnd: Instant,
        start: Instant,
        end: Instant,
        uid: Long,
        events: Collection<CalendarEvent>,
    )

    /** The visible events of the range, again on each change. */
    fun flowEventsBetween(
        calendarId: Long?,
        startTime: Instant,
        endTime: Instant,
        startOfDay: Instant,
        endOfDay: Instant,
        enterprise: Boolean,
    ): Flow<List<CalendarEvent>>

    /** Visible events whose title holds the query. */
    suspend fun searchEventsForUser(uid: Long?, query: String): Flow<List<SearchEvent>>

    /** Stores the marks; isSynced replaces all stored marks with them. */
    suspend fun replaceMarks(uid: Long?, marks: List<ZentaRel>, isSynced: Boolean)

    suspend fun saveHolidays(uid: Long?, days: List<DayEntity>, forced: Boolean)

    suspend fun saveOffices(uid: Long?, offices: List<CalendarOffice>, forced: Boolean)

    fun marksFlowFor(uid: Long?): Flow<List<ZentaRel>>

    suspend fun updateSyncStatus(uid: Long?, eventId: EventId, isDraft: Boolean, status: SyncStatus)

    /** Deletes the stored (remote) copy and the draft of the event instance. */
    suspend fun removeEvent(uid: Long?, eventId: EventId, remote: Boolean = true, stornoStatus: Boolean = true)

    /** Writes the events with their meeting rooms and attachments. */
    suspend fun saveEvents(uid: Long?, events: Collection<CalendarEvent>)

    /** Deletes the events with these local ids. */
    suspend fun deleteEvents(uid: Long?, ids: Collection<Long>)

    /** Marks the event deleted, as a draft to push. */
    suspend fun deleteEvent(uid: Long?, eventId: EventId, applyToFuture: Boolean)

    /** Marks the event instance detached, as a draft to push. */
    suspend fun detachEvent(uid: Long?, eventId: EventId, applyToFuture: Boolean)
}
