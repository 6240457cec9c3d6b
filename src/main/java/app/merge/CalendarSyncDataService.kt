/*
 * Pushes locally pending calendar event changes to the remote EventRepository and writes the
 * server's answers back into EventDatabase. startObserving builds a flow that, while online and a
 * user id is known, watches that user's stored events and runs syncAllEvents whenever any of them
 * enters a pending local status. syncAllEvents picks a create, merge, delete or detach routine
 * from each event's SyncStatus; every routine calls the API, updates the database and returns an
 * EventOutcome. Every caught exception is converted by toSyncFailure, and syncAllEvents turns the
 * failure outcomes into SYNC_FAIL marks or log lines.
 */
package app.merge

import app.api.NetworkErrorType
import app.api.NetworkException
import app.api.classifyError
import app.calendar.data.EventDatabase
import app.calendar.data.deleteEventById
import app.events3.EventRepository
import app.events3.EventRepository.DeleteResult
import app.events3.EventRepository.DeleteResult.DeleteFound
import app.events3.EventRepository.DeleteResult.DeleteModified
import app.events3.EventRepository.DeleteResult.DeleteNotFound
import app.events3.EventRepository.EventOperationResult
import app.events3.EventRepository.EventOperationResult.AlreadyExists
import app.events3.EventRepository.EventOperationResult.Found
import app.events3.EventRepository.ModifyResult
import app.merge.EventOutcome.Unchanged as Deleted
import app.merge.EventOutcome.Failed
import app.merge.EventOutcome.Superseded as Merged
import app.merge.EventOutcome.Rejected
import app.merge.EventOutcome.Rejected.RejectReason.AUTHORIZATION
import app.merge.EventOutcome.Rejected.RejectReason.INTERNAL_ERROR
import app.merge.EventOutcome.Rejected.RejectReason.SSL_CERTIFICATE
import app.merge.EventOutcome.Rejected.RejectReason.UNKNOWN_HOST
import app.merge.EventOutcome.Skipped
import app.merge.EventOutcome.Replaced as Synced
import calendar.event.CalendarEvent
import calendar.event.CalendarEvent.SyncStatus.DELETED
import calendar.event.CalendarEvent.SyncStatus.DETACHED
import calendar.event.CalendarEvent.SyncStatus.LOCAL
import calendar.event.CalendarEvent.SyncStatus.REMOTE
import calendar.event.CalendarEvent.SyncStatus.REPLACED_BY_DRAFT
import calendar.event.CalendarEvent.SyncStatus.SYNC_FAIL
import calendar.event.CalendarEvent.SyncStatus.UPDATE
import calendar.event.CalendarEventUpdate
import calendar.event.EventId
import calendar.event.toEventId as getEventId
import calendar.event.toChannelSet
import calendar.event.toModel
import calendar.event.toSummary
import calendar.refresh.EventUpdateSource
import calendar.refresh.EventUpdateSource.UpdateReason
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Instant
import logging.LogDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * ioScope runs both the observer started by startObserving and the jobs from launchEventSync;
 * updateCalendarEventsService is notified at most once per full sync pass, and only for recurrence
 * changes.
 */
class CalendarSyncDataService(private val networkConnectivity: Flow<Boolean>,
                              private val uid: StateFlow<Long?>,
                              private val calendarDataBase: EventDatabase,
                              private val calendarEventsApi: EventRepository,
                              private val ioScope: CoroutineScope,
                              private val updateCalendarEventsService: EventUpdateSource) {

    /**
     * Backing state for syncing: it is true only while syncAllEvents is running its loop, and it
     * is reset in a finally block so an exception cannot leave it stuck at true.
     */
    private val _syncing = MutableStateFlow(false)
    val syncing = _syncing.asStateFlow()

    companion object {
        // Statuses that mean a row still has local work to send. Each of them has a routine in
        // syncAllEvents, while REMOTE, SYNC_FAIL and REPLACED_BY_DRAFT are left untouched there.
        private val LOCAL_STATUSES = setOf(LOCAL, UPDATE, DELETED, DETACHED)
    }

    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    fun startObserving() {
        // Offline maps the uid to null, so the inner block returns before watching anything. A
        // connectivity or uid change cancels the previous database watch. conflate keeps only the
        // latest uid while a pass is still running, and onEach runs the passes one at a time in
        // the collector launched on ioScope, so two passes never overlap.
        networkConnectivity
                .distinctUntilChanged()
                .combine(uid.filterNotNull()) { online, uid -> uid.takeIf { online } }
                .transformLatest { uid ->
                    val needsSync = calendarDataBase.observeEvents(uid ?: return@transformLatest, false)
                            .map { list -> list.any { it.syncStatus in LOCAL_STATUSES } }
                            .distinctUntilChanged()
                    // Because of distinctUntilChanged, uid is emitted once per switch from no
                    // pending rows to some pending rows, or on the first list if it already has
                    // some. It is not emitted on every database change.
                    needsSync.collect { 
                        if (it) {
                            emit(uid)
                        }
                    }
                }
                .conflate()
                .onEach { uid -> syncAllEvents(uid) }
                .launchIn(ioScope)
    }

    /**
     * Reloads one event from the server and overwrites the stored copy. Errors are logged and
     * dropped, so the caller gets no failure signal.
     */
    suspend fun resyncEvent(uid: Long, eventId: EventId) {
        try {
            val newEvent = calendarEventsApi.loadEvent(eventId)
            calendarDataBase.saveEvents(uid, listOf(newEvent))
        } catch (e: Throwable) {
            LogDispatcher.error("failed resync event for user $uid", e)
        }
    }

    /**
     * Sends updateData and passes the result to handleEventUpdate, unlike syncAllEvents, which
     * picks a routine by status. An API error comes back as an outcome from toSyncFailure instead
     * of being thrown.
     */
    suspend fun saveEvent(uid: Long, event: CalendarEvent, updateData: CalendarEventUpdate): EventOutcome {
        val remoteEvent = try {
            calendarEventsApi.loadEvents(updateData)
        } catch (e: Throwable) {
            return toSyncFailure(event, e)
        }
        return handleEventUpdate(uid, event, remoteEvent)
    }

    /**
     * Wraps resyncEvent in a new job on ioScope; the returned Job lets the caller cancel or join
     * the reload.
     */
    fun launchEventSync(uid: Long, eventId: EventId): Job = ioScope.launch { resyncEvent(uid, eventId) }

    private fun logInfo(message: String) {
        LogDispatcher.debug("CalendarSyncDataService: $message")
    }

    /**
     * Takes one snapshot of the user's events with first(). Rows that change during the pass are
     * picked up by a later emission of the observer, not by this pass.
     */
    private suspend fun syncAllEvents(uid: Long) {
        LogDispatcher.debug("processSync called")
        _syncing.value = true
        // Set when any outcome carries a changed event that has a repetition. It is checked after
        // the loop, so listeners get one notice per pass.
        var timingsChanged = false
        try {
        val userEvents = calendarDataBase.observeEvents(uid, false).first()
        userEvents.forEach { event ->
            val syncEvent = when (event.syncStatus) {
                // These statuses produce a null outcome, which only leads to the log line below.
                REMOTE,
                SYNC_FAIL,
                REPLACED_BY_DRAFT -> null
                LOCAL -> syncSingleEvent(event, uid)
                UPDATE -> mergeEventChanges(event, uid)
                DELETED -> syncEventRecord(event, uid)
                DETACHED -> deleteEvent(event, uid)
            }
            
            if (syncEvent?.changedEvent?.repetition != null) {
                timingsChanged = true
            }
            
            when (syncEvent) {
                null -> logInfo("wrong sync event")
                is Merged -> logInfo("event ${syncEvent.event.id} merged")
                is Synced -> logInfo("event ${syncEvent.newEvent.id} synchronized")
                is Deleted -> logInfo("event ${syncEvent.event.id} deleted")
                is Failed -> {
                    // Marking the row SYNC_FAIL takes it out of LOCAL_STATUSES, so the observer no
                    // longer counts it as pending.
                    logInfo("event ${syncEvent.event.id} not synchronized: ${syncEvent.throwable}")
                    calendarDataBase.updateSyncStatus(uid,
                            syncEvent.event.getEventId(),
                            true,
                            SYNC_FAIL)
                    logInfo("event ${syncEvent.event.id} marked as failed")
                }
                is Rejected -> {
                    // Only recoverable reasons are marked SYNC_FAIL. Otherwise nothing is written
                    // and the row keeps its pending status.
                    if (syncEvent.reason.isRecoverable) {
                        logInfo("event ${syncEvent.event.id} not synchronized: reason ${syncEvent.reason}, error ${syncEvent.cause}")
                        calendarDataBase.updateSyncStatus(uid,
                                syncEvent.event.getEventId(),
                                true,
                                SYNC_FAIL)
                        logInfo("event ${syncEvent.event.id} marked as failed")
                    } else {
                        logInfo("event ${syncEvent.event.id} failed with reason: ${syncEvent.reason}")
                    }
                }
                is Skipped -> {
                    // Skipped comes from a 404 in toSyncFailure: the server has no such event, so
                    // storeEvent removes the local row.
                    storeEvent(uid, event)
                    logInfo("event ${syncEvent.event.id} not found")
                }
            }
        }
        
        } finally {
            _syncing.value = false
        }
        
        // Reached only when the loop finished without throwing, because an exception leaves
        // through the finally block and skips this check.
        if (timingsChanged) {
            updateCalendarEventsService.publish(UpdateReason.RecurrenceEventUpdated)
        }
    }

    /**
     * Uploads an event with LOCAL status as a new server event; toModel turns it into the request
     * payload.
     */
    private suspend fun syncSingleEvent(originalEvent: CalendarEvent, uid: Long): EventOutcome {
        val remoteEvent = try {
            calendarEventsApi.storeEventBatch(payload = originalEvent.toModel())
        } catch (e: Throwable) {
            return toSyncFailure(originalEvent, e)
        }
        return handleSaveResult(uid, originalEvent, remoteEvent)
    }

    private suspend fun handleSaveResult(
            uid: Long,
            originalEvent: CalendarEvent,
            remoteEvent: EventOperationResult): EventOutcome {
        // AlreadyExists leads to a search by external id, and the server's existing copy replaces
        // the local one. Found carries the new server id; that event is loaded and stored in place
        // of the local row.
        return when (remoteEvent) {
            is AlreadyExists -> originalEvent.fetchRemoteEvent(EventId.fromEvent(originalEvent), uid)

            is Found -> {
                withEventTransaction(EventId.createPlain(remoteEvent.id), originalEvent) {
                    originalEvent.replaceEvent(uid, it)
                }
            }
        }
    }

    /**
     * Loads the server copy and passes it to body. A load error returns the toSyncFailure outcome
     * at once, so body only ever runs with a loaded remote event.
     */
    private suspend fun withEventTransaction(eventId: EventId, originalEvent: CalendarEvent, body: suspend (CalendarEvent) -> EventOutcome): EventOutcome {
        val remote = try {
            calendarEventsApi.loadEvent(eventId)
        } catch (e: Throwable) {
            return toSyncFailure(originalEvent, e)
        }
        return body(remote)
    }

    private suspend fun mergeEventChanges(originalEvent: CalendarEvent, uid: Long): EventOutcome {
        val storeEventResult = try {
            // Looks for the non-draft stored copy first by event id, then by local id. If neither
            // lookup finds one, the !! throws inside this try and the outcome comes from
            // toSyncFailure.
            val storedEvent = calendarDataBase.loadEvents(uid, listOf(originalEvent.getEventId()), true).firstOrNull { !it.isDraft }
                    ?: calendarDataBase.loadEventsByLocalId(uid, originalEvent.id, true).firstOrNull { !it.isDraft }!!

            // The patch carries only the participants added and removed locally. Those lists are
            // applied on top of the server's current lists, so attendee changes made elsewhere are
            // kept.
            val patch = merge(originalEvent, storedEvent)
            val remoteEvent = calendarEventsApi.loadEvent(originalEvent.getEventId())
            // Maps each email to its attendee object. Locally added entries are inserted after the
            // remote ones, so for an email present in both, the local entry wins.
            val attendees = buildMap {
                remoteEvent.attendees.associateByTo(this) { it.email }
                patch.newParticipants?.attendees?.associateByTo(this) { it.email }
            }
            val optionalAttendees = buildMap {
                remoteEvent.optionalAttendees.associateByTo(this) { it.email }
                patch.newParticipants?.optionalAttendees?.associateByTo(this) { it.email }

            }
            // remote participants plus the ones added locally, minus the ones removed locally
            val newAttendees = (remoteEvent.attendees.toChannelSet()
                    + patch.newParticipants?.attendees?.toChannelSet().orEmpty()
                    - patch.removedParticipants?.attendees?.toChannelSet().orEmpty()).map {
                // Example: remote a and b, locally added c, locally removed b gives a and c. Each
                // element is looked up by email in the map above, and a missing key throws into
                // toSyncFailure.
                attendees[it]!!
            }
            val newOptionalAttendees = (remoteEvent.optionalAttendees.toChannelSet()
                    + patch.newParticipants?.optionalAttendees?.toChannelSet().orEmpty()
                    - patch.removedParticipants?.optionalAttendees?.toChannelSet().orEmpty()).map {
                optionalAttendees[it]!!
            }

            // Takes the server's id and externalId so the summary addresses the server record,
            // together with the local edits and the merged attendee lists.
            val mergedEvent = originalEvent.copy(id = remoteEvent.id,
                    externalId = remoteEvent.externalId,
                    attendees = newAttendees,
                    optionalAttendees = newOptionalAttendees)
            calendarEventsApi.loadEvents(mergedEvent.toSummary())
        } catch (e: Throwable) {
            return toSyncFailure(originalEvent, e)
        }

        return handleSyncResult(uid, originalEvent, storeEventResult)
    }

    private suspend fun handleSyncResult(uid: Long,
                                         originalEvent: CalendarEvent,
                                         eventResult: DeleteResult): EventOutcome {
        return when (eventResult) {
            is DeleteFound -> {
                // With applyToFuture true, the occurrence at startMillis in the series is
                // reloaded. Otherwise the plain event with the returned id is reloaded, and the
                // server copy replaces the local row.
                if (originalEvent.applyToFuture == true) {
                    resolveEventConflict(originalEvent, eventResult.id, uid)
                } else {
                    withEventTransaction(EventId.createPlain(eventResult.id), originalEvent) {
                        it.replaceEventImpl(uid, originalEvent)
                    }
                }
            }
            is DeleteModified -> {
                try {
                    resolveDraftEvent(uid, originalEvent)
                } catch (e: Throwable) {
                    return toSyncFailure(originalEvent, e)
                }
                // Both sides of Merged are the original event, because resolveDraftEvent has
                // already written the merged rows to the database.
                Merged(originalEvent, originalEvent)
            }
            is DeleteNotFound -> {
                // The server no longer has the event, so the local row is removed and the outcome
                // is Deleted.
                calendarDataBase.removeEvent(uid, originalEvent.getEventId())
                Deleted(originalEvent)
            }
        }
    }

    /**
     * Loads the series occurrence that starts at the local event's startMillis; the server copy
     * then replaces the local row.
     */
    private suspend fun resolveEventConflict(originalEvent: CalendarEvent, eventRemoteId: Long, uid: Long): EventOutcome {
        val remoteEvent = try {
            calendarEventsApi.loadEvent(EventId.createRecurring(eventRemoteId, originalEvent.startMillis))
        } catch (e: Throwable) {
            return toSyncFailure(originalEvent, e)
        }
        return originalEvent.applyEventChanges(uid, remoteEvent)
    }

    private suspend fun CalendarEvent.applyEventChanges(uid: Long, changedEvent: CalendarEvent): EventOutcome {
        // Deletes by the receiver's local id and then inserts the server copy, so the stored row
        // takes the server's identity.
        calendarDataBase.deleteEventById(uid, id)
        calendarDataBase.saveEvents(uid, setOf(changedEvent))
        return Synced(this, changedEvent)
    }

    /**
     * The receiver is the server copy. The local row is removed by the original's event id before
     * the server copy is saved.
     */
    private suspend fun CalendarEvent.replaceEventImpl(uid: Long, originalEvent: CalendarEvent): EventOutcome {
        calendarDataBase.removeEvent(uid, originalEvent.getEventId())
        calendarDataBase.saveEvents(uid, setOf(this))
        return Synced(originalEvent, this)
    }

    /**
     * Used by handleEventUpdate; it reloads the series occurrence at the event's startMillis after
     * a found update.
     */
    private suspend fun pushEventChanges(syncEvent: CalendarEvent, remoteEventId: Long, uid: Long): EventOutcome {
        val remoteEvent = try {
            calendarEventsApi.loadEvent(EventId.createRecurring(remoteEventId, syncEvent.startMillis))
        } catch (e: Throwable) {
            return toSyncFailure(syncEvent, e)
        }
        return syncEvent.updateEventRecurrence(uid, remoteEvent)
    }

    private suspend fun CalendarEvent.updateEventRecurrence(uid: Long, changedEvent: CalendarEvent): EventOutcome {
        // Rows under both the server's id and the local id are cleared before the insert, so
        // neither a stale server row nor the local row is left beside the new copy.
        calendarDataBase.deleteEventById(uid, changedEvent.id)
        calendarDataBase.deleteEventById(uid, id)
        calendarDataBase.saveEvents(uid, setOf(changedEvent))
        return Synced(this, changedEvent)
    }

    /**
     * Three-way merge: the stored non-draft copy, the server copy, and originalEvent as the draft.
     * Exceptions, including first() finding no non-draft row, propagate to handleSyncResult.
     */
    private suspend fun resolveDraftEvent(uid: Long, originalEvent: CalendarEvent) {
        val remoteEvent = calendarEventsApi.loadEvent(originalEvent.getEventId())
        val localEvent = calendarDataBase.loadEvents(uid, listOf(originalEvent.getEventId()), true).first { !it.isDraft }
        val mergedEvent = MergeEventHelper.mergeEvents(localEvent, remoteEvent, originalEvent)
        if (MergeEventHelper.isValidEvent(mergedEvent)) {
            // A different id means the merge produced a separate event. The draft row is removed,
            // the merged event is saved, and the server copy is kept marked REPLACED_BY_DRAFT, a
            // status that syncAllEvents skips.
            if (originalEvent.id != mergedEvent.id) {
                calendarDataBase.removeEvent(uid, originalEvent.getEventId())
                calendarDataBase.saveEvents(uid, listOf(mergedEvent, remoteEvent.copy(syncStatus = REPLACED_BY_DRAFT)))
            } else {
                calendarDataBase.saveEvents(uid, listOf(mergedEvent))
            }
        } else {
            // When validation fails, the local edits are dropped and the server copy is stored as
            // plain REMOTE.
            logInfo("Merged event validation failed for event ${originalEvent.id}, removing draft and keeping original")
            calendarDataBase.removeEvent(uid, originalEvent.getEventId())
            calendarDataBase.saveEvents(uid, listOf(remoteEvent.copy(syncStatus = REMOTE)))
        }
    }

    /**
     * Handles DELETED rows. The instance start in epoch milliseconds, if the id has one, is sent
     * as an Instant; otherwise null is sent.
     */
    private suspend fun syncEventRecord(originalEvent: CalendarEvent, uid: Long): EventOutcome {
        val result = try {
            val id = originalEvent.getEventId()
            calendarEventsApi.deleteEvent(id.realId, id.instanceStartTsOrNull()?.let(Instant::fromEpochMilliseconds), applyToFuture = originalEvent.applyToFuture)
        } catch (e: Throwable) {
            return toSyncFailure(originalEvent, e)
        }
        return handleEventDeletion(uid, originalEvent, result)
    }

    private suspend fun handleEventDeletion(uid: Long,
                                            originalEvent: CalendarEvent,
                                            eventResult: ModifyResult): EventOutcome {
        // Every branch that does not throw ends with the local row removed and a Deleted outcome,
        // including ModifyResult.Failed. Only an error in uploadEvent yields a failure outcome.
        when (eventResult) {
            is ModifyResult.Failed -> storeEvent(uid, originalEvent)
            ModifyResult.NotFound -> storeEvent(uid, originalEvent)
            ModifyResult.Modified -> {
                try {
                    // A Modified result leads to reloading the server copy and deleting again by
                    // the server's own id before the local row is dropped.
                    uploadEvent(uid = uid, originalEvent)
                } catch (e: Throwable) {
                    return toSyncFailure(originalEvent, e)
                }
                storeEvent(uid, originalEvent)
            }
        }
        return Deleted(originalEvent)
    }

    private suspend fun storeEvent(uid: Long, originalEvent: CalendarEvent) {
        // Removes the local row: by local id when applyToFuture is true, by event id otherwise.
        if (originalEvent.applyToFuture == true) {
            calendarDataBase.deleteEventById(uid, originalEvent.id)
        } else {
            calendarDataBase.removeEvent(uid, originalEvent.getEventId())
        }
    }

    private suspend fun uploadEvent(uid: Long, originalEvent: CalendarEvent) {
        // The second delete uses the id and instance start of the freshly loaded server copy, not
        // those of the local row. Afterwards the row under that id is removed locally.
        val remoteEvent = calendarEventsApi.loadEvent(originalEvent.getEventId())
        val eventId = remoteEvent.getEventId()
        calendarEventsApi.deleteEvent(eventId.realId, eventId.instanceStartTsOrNull()?.let { Instant.fromEpochMilliseconds(it) }, applyToFuture = originalEvent.applyToFuture)
        calendarDataBase.removeEvent(uid, eventId)
    }

    /**
     * Handles DETACHED rows by sending a status update that names the occurrence by real id,
     * instance start and layerId. The result then takes the same path as a deletion.
     */
    private suspend fun deleteEvent(originalEvent: CalendarEvent, uid: Long): EventOutcome {
        val eventResult = try {
            val id = originalEvent.getEventId()
            calendarEventsApi.updateEventStatus(eventId = id.realId, instanceTs = originalEvent.instanceStartTs, layerId = originalEvent.layerId, applyToFuture = originalEvent.applyToFuture)
        } catch (e: Throwable) {
            return toSyncFailure(originalEvent, e)
        }

        return handleEventDeletionResult(uid, originalEvent, eventResult)
    }

    /**
     * toModifyResult converts the status-update result so that handleEventDeletion can be shared
     * with syncEventRecord.
     */
    private suspend fun handleEventDeletionResult(uid: Long, originalEvent: CalendarEvent, eventResult: EventRepository.ResultMapper): EventOutcome {
        return handleEventDeletion(uid, originalEvent, eventResult.toModifyResult())
    }

    private suspend fun handleEventUpdate(uid: Long,
                                          originalEvent: CalendarEvent,
                                          eventResult: DeleteResult): EventOutcome {
        // Unlike handleSyncResult, a DeleteModified result here is not merged; it is reported as
        // Failed, which saveEvent returns directly to its caller.
        return when (eventResult) {
            is DeleteFound -> pushEventChanges(originalEvent, eventResult.id, uid)
            is DeleteModified -> Failed(originalEvent, IllegalStateException("Event was modified"))
            is DeleteNotFound -> {
                calendarDataBase.removeEvent(uid, originalEvent.getEventId())
                Deleted(originalEvent)
            }
        }
    }

    private suspend fun CalendarEvent.fetchRemoteEvent(eventId: EventId, uid: Long): EventOutcome {
        val remoteEvent = try {
            // The search window widens the event by one day on each side. An event from hour 10 to
            // hour 11 of one day is searched from hour 10 of the previous day to hour 11 of the
            // next day.
            val fromTs = startTs - 1.0.toDuration(DurationUnit.DAYS)
            val toTs = endsTs + 1.0.toDuration(DurationUnit.DAYS)
            // When externalId is null, the !! throws inside the try and the result is the
            // toSyncFailure outcome.
            calendarEventsApi.loadEventWithExternalId(eventId.externalId!!, fromTs, toTs)
        } catch (e: Throwable) {
            return toSyncFailure(this, e)
        }
        return replaceEvent(uid, remoteEvent)
    }

    private suspend fun CalendarEvent.replaceEvent(uid: Long, remoteEvent: CalendarEvent): EventOutcome {
        // Deletes the local row by its local id before saving the server copy, so the two never
        // sit side by side.
        calendarDataBase.deleteEventById(uid, id)
        calendarDataBase.saveEvents(uid, setOf(remoteEvent))
        return Synced(this, remoteEvent)
    }

    private fun toSyncFailure(event: CalendarEvent, throwable: Throwable): EventOutcome {
        // Checks run in order. A 503 becomes Rejected with INTERNAL_ERROR, a 401 or a 403 becomes
        // AUTHORIZATION, a 404 becomes Skipped, and a 400 becomes Failed.
        if (throwable is NetworkException) {
            return when {
                throwable.statusCode >= 500 -> Rejected(event, INTERNAL_ERROR, throwable)
                throwable.response.statusCode == 403 || throwable.statusCode == 401 -> Rejected(event, AUTHORIZATION, throwable)
                throwable.statusCode == 404 -> Skipped(event)
                else -> Failed(event, throwable)
            }
        } else {
            // Other throwables are sorted by classifyError. Certificate and unknown-host errors
            // become rejections, and anything unclassified becomes a plain Failed.
            return when (classifyError(throwable)) {
                NetworkErrorType.BadCertificate -> Rejected(event, SSL_CERTIFICATE, throwable)
                NetworkErrorType.UnknownHost -> Rejected(event, UNKNOWN_HOST, throwable)
                NetworkErrorType.Unknown -> Failed(event, throwable)
            }
        }
    }
}
