/*
 * Implements EventDatabase over the per-user SQLDelight databases that CalendarDatabaseCache hands
 * out, and looks the database up again on each call. Most one-shot reads and writes move to the IO
 * dispatcher and run in a transaction. The observe methods instead return flows that re-run their
 * query whenever its tables change. Event rows are either converted alone or completed by
 * buildEvents, which fetches tags and attachments for the whole batch. Full events are written
 * through persistEvent, which replaces both child lists before the row. Edits write a copy with
 * status REPLACED_BY_DRAFT beside a copy that carries the new status.
 */
package app.calendar.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.calendar.layer.CalendarLayer as Category
import app.database.Database
import app.calendar3.CalendarAttachmentQueries as AttachmentQueries
import app.calendar3.CalendarEvent as EventEntity
import app.calendar3.CalendarResourceQueries as TagQueries
import app.calendar3.CalendarDay
import app.calendar3.CalendarOffice
import app.calendar3.CalendarEvent as EventRecord
import app.calendar6.CalendarMeetingRoomInfo
import app.calendar6.CalendarOffice as TimerItem
import kotlinx.serialization.json.Json
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import calendar.event.CalendarEvent
import calendar.event.CalendarEvent.SyncStatus
import calendar.event.Attachment as EventAttachment
import calendar.event.EventId as EventKey
import calendar.event.CalendarEventUpdate as EventUpdate
import calendar.event.EventCreate as NewEvent
import calendar.event.eventStatusFromString
import calendar.event.eventStatusToString
import search.SearchEvent
import days.DayEntity as Recurrence
import app.zentarel.ZentaRel as Reminder
import kotlinx.datetime.Instant as Timestamp

/**
 * The json instance is passed to every row conversion and is used to encode attendee lists, so
 * reads and writes here share its configuration.
 */
class CalendarRepositoryImpl(
    private val dataBaseSource: CalendarDatabaseCache,
    private val json: Json,
) : EventDatabase {

    // Emits the query's rows, either converted one by one or completed with their tags and attachments.
    private fun observeEvents(
        calendarId: Long?,
        mapped: Boolean,
        query: Query<EventEntity>,
    ) = dataBaseSource.getDatabase(calendarId).let { database ->
        query.asFlow().mapToList(Dispatchers.Default).map { rows ->
            if (mapped) rows.map { it.toRemoteEventWithDefaults(json) } else buildEvents(rows, database)
        }
    }

    /**
     * With flag false, the tag and attachment queries of buildEvents run in the same
     * transactionWithResult as selectByIds, so the rows and their child lists come from one read.
     * When nothing matches, the result is an empty list.
     */
    override suspend fun loadEventsByLocalId(calendarId: Long?, eventId: Long, flag: Boolean) =
        withContext(Dispatchers.IO) {
            val database = dataBaseSource.getDatabase(calendarId)
            database.transactionWithResult {
                database.settingQueries.selectByIds(listOf(eventId)).executeAsList().let { rows ->
                    if (flag) rows.map { it.toRemoteEventWithDefaults(json) } else buildEvents(rows, database)
                }
            }
        }

    /**
     * keyOf turns each key into the composite id the query takes. until fills the second argument,
     * which updateEvent fills with originalLayerId and deleteEvent with null. The flag rule and
     * the transaction work as in loadEventsByLocalId.
     */
    override suspend fun loadEvents(
        calendarId: Long?,
        keys: List<EventKey>,
        flag: Boolean,
        until: Long?,
    ) = withContext(Dispatchers.IO) {
        val database = dataBaseSource.getDatabase(calendarId)
        val ids = keys.map { it.keyOf() }
        database.transactionWithResult {
            database.settingQueries.selectByCompositeIds(ids, until).executeAsList().let { rows ->
                if (flag) rows.map { it.toRemoteEventWithDefaults(json) } else buildEvents(rows, database)
            }
        }
    }

    /**
     * The bounds go end first (endTime, startTime, endDate, startDate), all in epoch milliseconds,
     * the same order that flowEventsBetween and replaceRangeEvents use. Each row becomes a result
     * through toRemoteCalendar, with no tag or attachment lookup.
     */
    override suspend fun fetchEventsBetween(
        calendarId: Long?,
        startTime: Timestamp,
        endTime: Timestamp,
        startDate: Timestamp,
        endDate: Timestamp,
        statuses: Collection<SyncStatus>,
    ) = withContext(Dispatchers.IO) {
        dataBaseSource.getDatabase(calendarId).settingQueries
            .selectIdsFromTimeRange(
                endTime.toEpochMilliseconds(),
                startTime.toEpochMilliseconds(),
                endDate.toEpochMilliseconds(),
                startDate.toEpochMilliseconds(),
                statuses.map { it.eventStatusToString },
            )
            .executeAsList()
            .map { it.toRemoteCalendar() }
    }

    /**
     * asFlow re-runs selectAll whenever its table changes, so each emission is the whole converted
     * list and not a delta.
     */
    override fun observeOffices(calendarId: Long?) =
        dataBaseSource.getDatabase(calendarId).habitQueries.selectAll()
            .asFlow()
            .mapToList(Dispatchers.Default)
            .map { rows -> rows.map { it.toRemoteOffice() } }

    override fun observeLayers(calendarId: Long?) =
        dataBaseSource.getDatabase(calendarId).categoryQueries.selectAll()
            .asFlow()
            .mapToList(Dispatchers.Default)
            .map { rows -> rows.map { it.toRemoteAttachment() } }

    /**
     * A null calendarId reads the rows stored for user -1, the key that saveHolidays writes and
     * clears for null, so the two stay paired.
     */
    override fun observeHolidays(calendarId: Long?) =
        dataBaseSource.getDatabase(calendarId).timerQueries.selectForUser(calendarId ?: -1L)
            .asFlow()
            .mapToList(Dispatchers.Default)
            .map { rows -> rows.map { it.toRemoteFolder() } }

    /**
     * The row is encoded before the transaction. Inside it, the row is written first and then each
     * attachment, with event.id.realId and the attachment's list index passed to toEntity. A null
     * attachment list writes none. The result converts the in-memory row and reads nothing back.
     */
    override suspend fun insertUserEvent(calendarId: Long?, event: NewEvent) =
        withContext(Dispatchers.IO) {
            val database = dataBaseSource.getDatabase(calendarId)
            val row = event.toEventFromDto(json)
            database.transaction {
                database.settingQueries.insertOrReplace(row)
                event.attachments?.forEachIndexed { index, alarm ->
                    database.sessionQueries
                        .insertAttachment(alarm.toEntity(event.id.realId, index))
                }
            }
            row.toRemoteEventWithDefaults(json)
        }

    /**
     * When attendees and marks are non-null, they are encoded into the archived non-draft row's
     * attendees and optional_attendees. When they are null, that row keeps its stored values. The
     * result is the patched row converted in memory.
     */
    override suspend fun updateEvent(
        calendarId: Long?,
        attendees: List<CalendarEvent.User>?,
        marks: List<CalendarEvent.User>?,
        update: EventUpdate,
    ) = withContext(Dispatchers.IO) {
        val database = dataBaseSource.getDatabase(calendarId)
        val queries = database.settingQueries
        // The lookup is bounded by the layer the event was in before the update.
        val rows = queries.selectByCompositeIds(
            listOf(update.id.keyOf()),
            update.originalLayerId,
        ).executeAsList()
        // If selectPrimary finds nothing, IllegalStateException is thrown before any write, so the
        // database is unchanged.
        val primary = rows.selectPrimary()
            ?: throw IllegalStateException("Event not found")
        // The stored non-draft row is kept as the version replaced by the draft
        val existing = rows.firstOrNull { !it.isDraft }
            ?.let { row ->
                val resolvedAttendees = attendees?.let { it.encodeUsers(json) } ?: row.attendees
                val resolvedMarks = marks?.let { it.encodeUsers(json) } ?: row.optional_attendees
                row.copy(
                    syncStatus = SyncStatus.REPLACED_BY_DRAFT.eventStatusToString,
                    attendees = resolvedAttendees,
                    optional_attendees = resolvedMarks,
                )
            }
        // A null stored status maps to null, which is not LOCAL. For example, a stored LOCAL
        // status stays LOCAL, while REMOTE or a missing status becomes UPDATE.
        val currentStatus = primary.syncStatus?.eventStatusFromString()
        // Local events stay local, any other event becomes a pending update
        val patched = update.applyTo(
            primary,
            if (currentStatus != SyncStatus.LOCAL) SyncStatus.UPDATE else SyncStatus.LOCAL,
            update.applyToFuture,
            json,
        )
        database.transaction {
            // The archived row is written before the patch, so if both map to the same stored row
            // the patch is what remains. A draft patched into another layer is a new row, so the
            // draft it replaces goes first.
            existing?.let { queries.insertOrReplace(it) }
            if (primary.isDraft) queries.deleteDraftInstance(primary.id, primary.instanceStartTsAsId, true)
            queries.insertOrReplace(patched)
            // A null attachment list keeps the stored attachments, while an empty list clears them
            // all. Only a non-null list deletes and rewrites them.
            if (update.attachments != null) {
                database.sessionQueries.deleteByEventIds(listOf(patched.id))
            }
            update.attachments?.let { it.toIndexedEntities(patched.id) }
                ?.forEach { database.sessionQueries.insertAttachment(it) }
        }
        patched.toRemoteEventWithDefaults(json)
    }

    /**
     * It writes two rows from one converted row. archived keeps the event with status
     * REPLACED_BY_DRAFT. draft has isDraft set, layerId = until, status UPDATE and applyToFuture =
     * isDraft, which may be null. As in updateEvent, archived is written first, so if both rows
     * map to one stored row, the draft is what remains.
     */
    override suspend fun updateEventLayer(
        calendarId: Long?,
        event: CalendarEvent,
        until: Long,
        isDraft: Boolean?,
    ) = withContext(Dispatchers.IO) {
        val database = dataBaseSource.getDatabase(calendarId)
        val row = event.toEvent(json)
        val archived = row.copy(
            syncStatus = SyncStatus.REPLACED_BY_DRAFT.eventStatusToString,
        )
        val draft = row.copy(
            isDraft = true,
            layerId = until,
            syncStatus = SyncStatus.UPDATE.eventStatusToString,
            applyToFuture = isDraft,
        )
        database.transaction {
            database.settingQueries.insertOrReplace(archived)
            database.settingQueries.insertOrReplace(draft)
            // The event's attachment list, an empty one included, replaces those stored under the
            // draft id.
            database.sessionQueries.deleteByEventIds(listOf(draft.id))
            event.attachments.toIndexedEntities(draft.id).forEach { attachment ->
                database.sessionQueries.insertAttachment(attachment)
            }
        }
    }

    /**
     * Observes only the draft rows. The private observeEvents looks the database up again, and the
     * cache returns the same instance for the same calendarId.
     */
    override fun observeEvents(calendarId: Long?, flag: Boolean) =
        observeEvents(
            calendarId,
            flag,
            dataBaseSource.getDatabase(calendarId).settingQueries.selectAllByDraftStatus(true),
        )

    /**
     * Passes statuses to selectAllFromStatuses as their stored strings, then hands the query to
     * the private observeEvents, which applies the same flag rule as the draft overload.
     */
    override fun observeEvents(
        calendarId: Long?,
        flag: Boolean,
        statuses: Collection<SyncStatus>,
    ) = dataBaseSource.getDatabase(calendarId).run {
        settingQueries.selectAllFromStatuses(statuses.map { it.eventStatusToString })
    }.let { query -> observeEvents(calendarId, flag, query) }

    /**
     * In one transaction, deleteByExternalIdInRange runs with remoteId, the range bounds (end
     * first) and a status set that holds only REMOTE. Each element of attendees is then written
     * with its tags and attachments through persistEvent. Rows in other statuses, such as LOCAL or
     * UPDATE, are outside that set and stay in place. If a write throws, the delete is rolled back
     * as well.
     */
    override suspend fun replaceRangeEvents(
        remoteId: String,
        startTime: Timestamp,
        endTime: Timestamp,
        startDate: Timestamp,
        endDate: Timestamp,
        calendarId: Long,
        attendees: Collection<CalendarEvent>,
    ) = withContext(Dispatchers.IO) {
        val database = dataBaseSource.getDatabase(calendarId)
        database.transaction {
            val queries = database.settingQueries
            val start = startTime.toEpochMilliseconds()
            val end = endTime.toEpochMilliseconds()
            val startDay = startDate.toEpochMilliseconds()
            queries.deleteByExternalIdInRange(
                remoteId,
                end,
                start,
                endDate.toEpochMilliseconds(),
                startDay,
                setOf(SyncStatus.REMOTE.eventStatusToString),
            )
            attendees.forEach { event ->
                persistEvent(event, database)
            }
        }
    }

    /**
     * Unlike fetchEventsBetween, the status set is fixed to SyncStatus.needsSync and the rows are
     * observed. flag chooses between plain conversion and buildEvents.
     */
    override fun flowEventsBetween(
        calendarId: Long?,
        startTime: Timestamp,
        endTime: Timestamp,
        startDate: Timestamp,
        endDate: Timestamp,
        flag: Boolean,
    ) = dataBaseSource.getDatabase(calendarId).let { database ->
        val queries = database.settingQueries
        val start = startTime.toEpochMilliseconds()
        val end = endTime.toEpochMilliseconds()
        val startDay = startDate.toEpochMilliseconds()
        val endDay = endDate.toEpochMilliseconds()
        // needsSync also filters searchEventsForUser, so changing it changes both views.
        val statuses = SyncStatus.needsSync.map { it.eventStatusToString }
        queries.selectFromTimeRange(end, start, endDay, startDay, statuses)
            .asFlow()
            .mapToList(Dispatchers.Default)
            .map { rows ->
                if (flag) rows.map { it.toRemoteEventWithDefaults(json) } else buildEvents(rows, database)
            }
    }

    /**
     * Only builds the flow chain. No query runs until the flow is collected, and each re-emission
     * repeats the attachment lookup and the filtering.
     */
    override suspend fun searchEventsForUser(calendarId: Long?, query: String) =
        dataBaseSource.getDatabase(calendarId).let { database ->
            val statuses = SyncStatus.needsSync.map { it.eventStatusToString }
            // Each row becomes a search result with the query's matches marked; results with no
            // match in any field are dropped and the rest sorted by start.
            NonEmptyEventFlow(
                GroupedEventFlow(
                    database.settingQueries.selectAllFromStatuses(statuses).asFlow().mapToList(Dispatchers.Default),
                    database,
                    query,
                )
            )
        }

    /**
     * With flag true, all marks are deleted first, so the list becomes the full set. With flag
     * false, the rows are upserted and the others are kept. Because the delete and the inserts
     * share one transaction, a failing insert also undoes the delete.
     */
    override suspend fun replaceMarks(
        calendarId: Long?,
        reminders: List<Reminder>,
        flag: Boolean,
    ) = withContext(Dispatchers.IO) {
        val database = dataBaseSource.getDatabase(calendarId)
        database.transaction {
            if (flag) {
                database.logQueries.deleteAll()
            }
            reminders.forEach { mark ->
                database.logQueries
                    .insertOrReplace(mark.toReminderEntity())
            }
        }
    }

    /**
     * Uses the same replace-or-merge rule as replaceMarks, but scoped to calendarId, with null
     * stored and cleared as -1 to match observeHolidays.
     */
    override suspend fun saveHolidays(
        calendarId: Long?,
        recurrences: List<Recurrence>,
        flag: Boolean,
    ) = withContext(Dispatchers.IO) {
        val database = dataBaseSource.getDatabase(calendarId)
        database.transaction {
            if (flag) {
                database.timerQueries.deleteByUserId(calendarId ?: -1L)
            }
            recurrences.forEach { recurrence ->
                database.timerQueries.insertCalendarDay(
                    recurrence.toEntity(calendarId ?: -1L),
                )
            }
        }
    }

    /**
     * Unlike saveHolidays, flag clears every layer through deleteAll, not only the layers of
     * calendarId.
     */
    override suspend fun saveLayers(
        calendarId: Long?,
        tags: List<Category>,
        flag: Boolean,
    ) = withContext(Dispatchers.IO) {
        val database = dataBaseSource.getDatabase(calendarId)
        database.transaction {
            if (flag) {
                database.categoryQueries.deleteAll()
            }
            tags.forEach { layer ->
                database.categoryQueries.insertOrReplace(layer.toAttachmentEntity())
            }
        }
    }

    /**
     * Each office gets its 0-based list index through toAlarmEntity, so after a rewrite with flag
     * true the indices restart at 0.
     */
    override suspend fun saveOffices(
        calendarId: Long?,
        alarms: List<TimerItem>,
        flag: Boolean,
    ) = withContext(Dispatchers.IO) {
        val database = dataBaseSource.getDatabase(calendarId)
        database.transaction {
            if (flag) {
                database.habitQueries.deleteAll()
            }
            alarms.forEachIndexed { index, alarm ->
                database.habitQueries
                    .insertOffice(alarm.toAlarmEntity(index))
            }
        }
    }

    override fun marksFlowFor(calendarId: Long?) =
        dataBaseSource.getDatabase(calendarId).logQueries.selectAll()
            .asFlow()
            .mapToList(Dispatchers.Default)
            .map { rows -> rows.map { it.toRemoteMark() } }

    /**
     * A single update statement, so no transaction is opened. The status goes in as its string
     * form, and the block body keeps the return type Unit.
     */
    override suspend fun updateSyncStatus(
        calendarId: Long?,
        eventId: EventKey,
        flag: Boolean,
        status: SyncStatus,
    ) {
        withContext(Dispatchers.IO) {
            dataBaseSource.getDatabase(calendarId).settingQueries.updateSyncStatus(
                status.eventStatusToString,
                eventId.realId,
                eventId.instanceStartTsOrDefault(),
                flag,
            )
        }
    }

    /**
     * With neither flag set, nothing is deleted. Only event rows are touched, and tags and
     * attachments stay stored.
     */
    override suspend fun removeEvent(
        calendarId: Long?,
        eventId: EventKey,
        flag: Boolean,
        flag2: Boolean,
    ) = withContext(Dispatchers.IO) {
        val database = dataBaseSource.getDatabase(calendarId)
        database.transaction {
            val queries = database.settingQueries
            // flag2 deletes the draft copy of the instance and flag the stored (non-draft) one; with
            // both set, neither copy remains.
            eventId.takeIf { flag2 }?.let { id ->
                queries.deleteDraftInstance(
                    id.realId,
                    id.instanceStartTsOrDefault(),
                    true,
                )
            }
            eventId.takeIf { flag }?.let { id ->
                queries.deleteDraftInstance(
                    id.realId,
                    id.instanceStartTsOrDefault(),
                    false,
                )
            }
        }
    }

    /**
     * All events are persisted in one transaction, so a failure rolls back the whole batch.
     */
    override suspend fun saveEvents(
        calendarId: Long?,
        events: Collection<CalendarEvent>,
    ) = withContext(Dispatchers.IO) {
        val database = dataBaseSource.getDatabase(calendarId)
        database.transaction {
            events.forEach { event -> persistEvent(event, database) }
        }
    }

    /**
     * Removes the attachments, tags and event rows stored under each id in one transaction. An
     * empty collection deletes nothing.
     */
    override suspend fun deleteEvents(
        calendarId: Long?,
        eventIds: Collection<Long>,
    ) = withContext(Dispatchers.IO) {
        val database = dataBaseSource.getDatabase(calendarId)
        database.transaction {
            database.sessionQueries.deleteByEventIds(eventIds)
            database.tagQueries.deleteByEventIds(eventIds)
            database.settingQueries.deleteByIds(eventIds)
        }
    }

    /**
     * Records the deletion with inserts and deletes no row. The primary row becomes a draft with
     * status DELETED and applyToFuture = flag, and the non-draft row, when there is one, is
     * rewritten with status REPLACED_BY_DRAFT. The lookup passes null as its second argument where
     * updateEvent passes the original layer id. A missing event throws IllegalStateException
     * before anything is written.
     */
    override suspend fun deleteEvent(
        calendarId: Long?,
        eventId: EventKey,
        flag: Boolean,
    ) = withContext(Dispatchers.IO) {
        val queries = dataBaseSource.getDatabase(calendarId).settingQueries
        val rows = queries.selectByCompositeIds(
            listOf(eventId.keyOf()),
            null,
        ).executeAsList()
        val primary = rows.selectPrimary()
            ?: throw IllegalStateException("Event not found")
        val deleted = primary.copy(
            isDraft = true,
            syncStatus = SyncStatus.DELETED.eventStatusToString,
            applyToFuture = flag,
        )
        val draft = rows.firstOrNull { !it.isDraft }
            ?.copy(syncStatus = SyncStatus.REPLACED_BY_DRAFT.eventStatusToString)
        // The REPLACED_BY_DRAFT row is written first, so if it and the DELETED row map to one
        // stored row, the DELETED row remains.
        queries.transaction {
            draft?.let { queries.insertOrReplace(it) }
            queries.insertOrReplace(deleted)
        }
    }

    /**
     * Takes the same steps as deleteEvent, writing status DETACHED where deleteEvent writes
     * DELETED.
     */
    override suspend fun detachEvent(
        calendarId: Long?,
        eventId: EventKey,
        flag: Boolean,
    ) = withContext(Dispatchers.IO) {
        val queries = dataBaseSource.getDatabase(calendarId).settingQueries
        val rows = queries.selectByCompositeIds(
            listOf(eventId.keyOf()),
            null,
        ).executeAsList()
        val primary = rows.selectPrimary()
            ?: throw IllegalStateException("Event not found")
        val detached = primary.copy(
            isDraft = true,
            syncStatus = SyncStatus.DETACHED.eventStatusToString,
            applyToFuture = flag,
        )
        val draft = rows.firstOrNull { !it.isDraft }
            ?.copy(syncStatus = SyncStatus.REPLACED_BY_DRAFT.eventStatusToString)
        queries.transaction {
            draft?.let { queries.insertOrReplace(it) }
            queries.insertOrReplace(detached)
        }
    }

    /**
     * this.collector is the upstream flow of office rows, and the parameter named collector is the
     * downstream one. Each upstream list is emitted once, converted with toRemoteOffice as in
     * observeOffices.
     */
    class MappedEventFlow internal constructor(
        private val collector: Flow<List<CalendarOffice>>
    ) : Flow<List<Any?>> {
        override suspend fun collect(collector: FlowCollector<List<Any?>>) {
            this.collector.collect { value ->
                collector.emit(value.map { it.toRemoteOffice() })
            }
        }
    }

    /**
     * Has the same shape as MappedEventFlow, for day rows converted with toRemoteFolder as in
     * observeHolidays.
     */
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
     * For each emitted list, one query loads the attachments of all its rows, and each row becomes
     * a SearchEvent for the search text name. A row with no attachments gets null from the grouped
     * map. It is an inner class because toSearchResult needs the repository's json.
     */
    inner class GroupedEventFlow internal constructor(
        private val collector: Flow<List<EventRecord>>,
        private val database: Database,
        private val name: String
    ) : Flow<List<SearchEvent>> {
        override suspend fun collect(collector: FlowCollector<List<SearchEvent>>) {
            this.collector.collect { value ->
                val list = database.sessionQueries.selectByEventIds(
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

    /**
     * Drops results that have no highlight and emits the rest sorted by startTs ascending. An
     * empty upstream list is still emitted. For example, results starting at 300, 100 and 200,
     * where the one at 200 has no highlight, come out as 100, 300.
     */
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
                collector.emit(
                    value = filtered.sortedWith(compareBy { it.startTs })
                )
            }
        }
    }

    /**
     * In one transaction, every row matched by an event's id and startMillis is deleted before any
     * event is written back through persistEvent. Because all the deletes run first, a later
     * delete cannot remove a row that another event in the batch has just written.
     */
    inner class EventSyncAction internal constructor(
        private val events: Collection<CalendarEvent>,
        private val userId: Long?
    ) {

        suspend operator fun invoke() {
            // Returning here skips the database lookup, so an empty batch opens no database.
            if (this.events.isEmpty()) return
            val database = dataBaseSource.getDatabase(userId)
            database.transaction {
                events.forEach { event ->
                    database.settingQueries.deleteByInstance(event.id, event.startMillis)
                }
                events.forEach { event ->
                    persistEvent(event, database)
                }
            }
        }
    }

    /**
     * Loads the tags and attachments of all rows with one query each, then gives each row the ones
     * with its id, sorted by position. For example, tags (event 1, position 2), (event 2, position
     * 0) and (event 1, position 0) give event 1 two tags, in position order 0, 2. Rows that share
     * an id get the same children. An empty input still runs both queries, each with an empty id
     * list.
     */
    private fun buildEvents(
        events: Iterable<EventEntity>,
        database: Database,
    ): List<CalendarEvent> {
        val eventIds = events.map { it.id }
        val tags = database.tagQueries
            .selectByEventIds(eventIds)
            .executeAsList()
        val attachments = database.sessionQueries
            .selectByEventIds(eventIds)
            .executeAsList()
        return events.map { event ->
            val eventTags = tags.filter { it.event_id == event.id }
                .sortedBy { it.position }
            val eventAttachments = attachments.filter { it.eventId == event.id }
                .sortedBy { it.position }
            event.toRemoteEvent(eventTags, eventAttachments, json)
        }
    }

    // Writes the event row together with its tags and attachments.
    private fun persistEvent(event: CalendarEvent, database: Database) {
        // Opens no transaction of its own, so callers wrap it in one to keep the row and its child
        // lists together. replaceRangeEvents, saveEvents and EventSyncAction all do this.
        writeTags(event.resources, database.tagQueries, event.id)
        writeAlarms(event.attachments, database.sessionQueries, event.id)
        database.settingQueries.insertOrReplace(event.toEvent(json))
    }

    /**
     * Deletes the event's stored attachments first, so the list replaces them and an empty list
     * clears them. Each attachment gets its 0-based list index through toEntity.
     */
    private fun writeAlarms(
        alarms: Collection<EventAttachment>,
        alarmQueries: AttachmentQueries,
        eventId: Long,
    ) {
        alarmQueries.deleteByEventIds(listOf(eventId))
        alarms.forEachIndexed { index, alarm ->
            alarmQueries.insertAttachment(
                alarm.toEntity(eventId, index),
            )
        }
    }

    /**
     * Follows the same replace rule as writeAlarms, for tags. toCalendarEntity takes the index
     * before the event id, the reverse of the attachment builders.
     */
    private fun writeTags(
        tags: Collection<CalendarMeetingRoomInfo>,
        tagQueries: TagQueries,
        eventId: Long,
    ) {
        tagQueries.deleteByEventIds(listOf(eventId))
        tags.forEachIndexed { index, tag ->
            tagQueries.insertResource(
                tag.toCalendarEntity(index, eventId),
            )
        }
    }
}
