package app.calendar.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import category.Category
import app.database.Database
import app.calendar3.CalendarAttachmentQueries as AttachmentQueries
import app.calendar3.CalendarEvent as EventEntity
import app.calendar3.CalendarResourceQueries as TagQueries
import items.Tag
import items.TimerItem
import json.JsonCodec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import model.CalendarEvent
import model.CalendarEvent.SyncStatus
import model.EventAttachment
import model.EventKey
import model.EventUpdate
import model.NewEvent
import calendar.event.ScheduleEventConverter
import recurrence.Recurrence
import reminder.Reminder
import time.Timestamp

class CalendarRepositoryImpl(
    private val dataBaseSource: CalendarDatabaseCache,
    private val json: JsonCodec,
) : CalendarRepository {

    // Emits the query's rows, either converted one by one or completed with their tags and attachments.
    private fun observeEvents(
        calendarId: Long?,
        mapped: Boolean,
        query: Query<EventEntity>,
    ) = dataBaseSource.getDatabase(calendarId).let { database ->
        query.asFlow().mapToList(Dispatchers.Default).map { rows ->
            if (mapped) rows.map { EventMappers.toRemoteEventWithDefaults(it, json) } else buildEvents(rows, database)
        }
    }

    override suspend fun loadEvents(calendarId: Long?, eventId: Long, flag: Boolean) =
        withContext(Dispatchers.IO) {
            val database = dataBaseSource.getDatabase(calendarId)
            // The row read and the tag and attachment reads in buildEvents share one transaction,
            // so all three see the same data.
            database.transactionWithResult {
                database.settingQueries.selectByIds(listOf(eventId)).executeAsList().let { rows ->
                    if (flag) rows.map { EventMappers.toRemoteEventWithDefaults(it, json) } else buildEvents(rows, database)
                }
            }
        }

    override suspend fun getEventsFrom(
        calendarId: Long?,
        keys: List<EventKey>,
        flag: Boolean,
        until: Long?,
    ) = withContext(Dispatchers.IO) {
        val database = dataBaseSource.getDatabase(calendarId)
        val ids = keys.map { EventMappers.keyOf(it) }
        database.transactionWithResult {
            database.settingQueries.selectByCompositeIds(ids, until).executeAsList().let { rows ->
                if (flag) rows.map { EventMappers.toRemoteEventWithDefaults(it, json) } else buildEvents(rows, database)
            }
        }
    }

    override suspend fun queryEventsInRange(
        calendarId: Long?,
        startTime: Timestamp,
        endTime: Timestamp,
        startDate: Timestamp,
        endDate: Timestamp,
        statuses: Collection<SyncStatus>,
    ) = withContext(Dispatchers.IO) {
        // Arguments go end before start, for both the time bounds and the date bounds, matching
        // the query's parameter order. Passing them start-first would select a different range.
        dataBaseSource.getDatabase(calendarId).settingQueries
            .selectFromTimeRange(
                endTime.toEpochMillis(),
                startTime.toEpochMillis(),
                endDate.toEpochMillis(),
                startDate.toEpochMillis(),
                statuses.map { ScheduleEventConverter.eventStatusToString(it) },
            )
            .executeAsList()
            .map { EventMappers.toEventSummary(it) }
    }

    override fun observeSources(calendarId: Long?) =
        dataBaseSource.getDatabase(calendarId).habitQueries.selectAll()
            .asFlow()
            .mapToList(Dispatchers.Default)
            .map { rows -> rows.map { EventMappers.toTimerItem(it) } }

    override fun observeAccounts(calendarId: Long?) =
        dataBaseSource.getDatabase(calendarId).categoryQueries.selectAll()
            .asFlow()
            .mapToList(Dispatchers.Default)
            .map { rows -> rows.map { EventMappers.toCategory(it) } }

    override fun observeTodos(calendarId: Long?) =
        dataBaseSource.getDatabase(calendarId).timerQueries.selectForUser(calendarId ?: -1L)
            .asFlow()
            .mapToList(Dispatchers.Default)
            .map { rows -> rows.map { EventMappers.toRecurrence(it) } }

    override suspend fun saveEvent(calendarId: Long?, event: NewEvent) =
        withContext(Dispatchers.IO) {
            val database = dataBaseSource.getDatabase(calendarId)
            val row = EventMappers.toNewEventEntity(event, json)
            database.transaction {
                database.settingQueries.insertOrReplace(row)
                // Attachment positions follow list order from 0. A null defaults list writes the
                // row with no attachments.
                event.defaults?.forEachIndexed { index, alarm ->
                    database.sessionQueries
                        .insertAttachment(EventMappers.toAttachmentEntity(alarm, event.eventData.realId, index))
                }
            }
            // Built from the row just written rather than read back from the database.
            EventMappers.toRemoteEventWithDefaults(row, json)
        }

    override suspend fun updateEvent(
        calendarId: Long?,
        attendees: List<String>?,
        marks: List<String>?,
        update: EventUpdate,
    ) = withContext(Dispatchers.IO) {
        val database = dataBaseSource.getDatabase(calendarId)
        val queries = database.settingQueries
        // The lookup is bounded by the update's instance start, passed in as the until value.
        val rows = queries.selectByCompositeIds(
            listOf(EventMappers.keyOf(update.id)),
            update.instanceStartTs,
        ).executeAsList()
        // With no matching row this throws before anything is written.
        val primary = EventMappers.selectPrimary(rows)
            ?: throw IllegalStateException("Event not found")
        // The stored non-draft row is kept as the version replaced by the draft
        val existing = rows.firstOrNull { !it.isDraft }
            ?.let { row ->
                val resolvedAttendees = attendees?.let { JsonListEncoder.encode(it, json) } ?: row.attendees
                // A null argument keeps the stored JSON. Any non-null list replaces it, including
                // an empty one.
                val resolvedMarks = marks?.let { JsonListEncoder.encode(it, json) } ?: row.marks
                row.copy(
                    syncStatus = ScheduleEventConverter.eventStatusToString(SyncStatus.REPLACED_BY_DRAFT),
                    attendees = resolvedAttendees,
                    marks = resolvedMarks,
                )
            }
        // A null or unparsed status is not LOCAL here, so such a row is marked UPDATE.
        val currentStatus = primary.syncStatus?.let { ScheduleEventConverter.stringToEventStatus(it) }
        // Local events stay local, any other event becomes a pending update
        val patched = EventMappers.mergeEvent(
            update,
            primary,
            if (currentStatus != SyncStatus.LOCAL) SyncStatus.UPDATE else SyncStatus.LOCAL,
            update.options,
            json,
        )
        database.transaction {
            // The archived row is written before the patch, so if both map to the same stored row
            // the patch is what remains.
            existing?.let { queries.insertOrReplace(it) }
            queries.insertOrReplace(patched)
            // A null attendees list keeps the stored attachments, while an empty list clears them
            // all. Only a non-null list deletes and rewrites them.
            if (update.attendees != null) {
                database.sessionQueries.deleteByEventIds(listOf(patched.id))
            }
            update.attendees?.let { EventMappers.toAttachmentEntities(it, patched.id) }
                ?.forEach { database.sessionQueries.insertAttachment(it) }
        }
        EventMappers.toRemoteEventWithDefaults(patched, json)
    }

    override suspend fun updateEventDraft(
        calendarId: Long?,
        event: CalendarEvent,
        until: Long,
        isDraft: Boolean?,
    ) = withContext(Dispatchers.IO) {
        val database = dataBaseSource.getDatabase(calendarId)
        val row = EventMappers.toEventEntity(event, json)
        val archived = row.copy(
            syncStatus = ScheduleEventConverter.eventStatusToString(SyncStatus.REPLACED_BY_DRAFT),
        )
        val draft = row.copy(
            isDraft = true,
            replacesId = until,
            syncStatus = ScheduleEventConverter.eventStatusToString(SyncStatus.UPDATE),
            notifyAttendees = isDraft,
        )
        database.transaction {
            // Archive first, then draft: if both copies land on the same stored row, the draft is
            // what remains.
            database.settingQueries.insertOrReplace(archived)
            database.settingQueries.insertOrReplace(draft)
            // An empty attachment list skips the delete, so attachments already stored under the
            // draft id stay in place.
            if (event.attachments.isNotEmpty()) {
                database.sessionQueries.deleteByEventIds(listOf(draft.id))
            }
            EventMappers.toAttachmentEntities(event.attachments, draft.id).forEach { attachment ->
                database.sessionQueries.insertAttachment(attachment)
            }
        }
    }

    /**
     * Watches only rows whose draft status is true.
     */
    override fun observeUpcoming(calendarId: Long?, flag: Boolean) =
        observeEvents(
            calendarId,
            flag,
            dataBaseSource.getDatabase(calendarId).settingQueries.selectAllByDraftStatus(true),
        )

    override fun observeStatuses(
        calendarId: Long?,
        flag: Boolean,
        statuses: Collection<SyncStatus>,
    ) = dataBaseSource.getDatabase(calendarId).run {
        settingQueries.selectAllFromStatuses(statuses.map { ScheduleEventConverter.eventStatusToString(it) })
    }.let { query -> observeEvents(calendarId, flag, query) }

    override suspend fun insertRemoteEvent(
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
            val start = startTime.toEpochMillis()
            val end = endTime.toEpochMillis()
            val startDay = startDate.toEpochMillis()
            // Only REMOTE rows in the window are removed before the re-insert, so local, pending
            // and draft rows there survive. Delete and insert share one transaction, so observers
            // never see the window empty in between.
            queries.deleteByExternalIdInRange(
                remoteId,
                end,
                start,
                endDate.toEpochMillis(),
                startDay,
                setOf(ScheduleEventConverter.eventStatusToString(SyncStatus.REMOTE)),
            )
            attendees.forEach { event ->
                persistEvent(event, database)
            }
        }
    }

    override fun observeRange(
        calendarId: Long?,
        startTime: Timestamp,
        endTime: Timestamp,
        startDate: Timestamp,
        endDate: Timestamp,
        flag: Boolean,
    ) = dataBaseSource.getDatabase(calendarId).let { database ->
        val queries = database.settingQueries
        val start = startTime.toEpochMillis()
        val end = endTime.toEpochMillis()
        val startDay = startDate.toEpochMillis()
        val endDay = endDate.toEpochMillis()
        // Only visible statuses are shown, and tags and attachments are attached unless flag asks
        // for the plain mapping.
        val statuses = SyncStatus.visibleStatuses().map { ScheduleEventConverter.eventStatusToString(it) }
        queries.selectIdsFromTimeRange(end, start, endDay, startDay, statuses)
            .asFlow()
            .mapToList(Dispatchers.Default)
            .map { rows ->
                if (flag) rows.map { EventMappers.toRemoteEventWithDefaults(it, json) } else buildEvents(rows, database)
            }
    }

    override suspend fun observeSearch(calendarId: Long?, query: String) =
        dataBaseSource.getDatabase(calendarId).let { database ->
            val statuses = SyncStatus.visibleStatuses().map { ScheduleEventConverter.eventStatusToString(it) }
            // The title filter runs in memory and ignores case, and an empty query matches every
            // title. Emissions with no matches are dropped, so a search that never matches never
            // emits, not even once at the start.
            database.settingQueries
                .selectAllFromStatuses(statuses)
                .asFlow()
                .mapToList(Dispatchers.Default)
                .map { rows ->
                    buildEvents(rows.filter { it.title.contains(query, ignoreCase = true) }, database)
                }
                .filter { it.isNotEmpty() }
        }

    override suspend fun replaceReminders(
        calendarId: Long?,
        reminders: List<Reminder>,
        flag: Boolean,
    ) = withContext(Dispatchers.IO) {
        val database = dataBaseSource.getDatabase(calendarId)
        database.transaction {
            // When flag is true the table is emptied first, which makes this a full replace.
            // Clearing and inserting share one transaction, so observers never see the table empty
            // midway. When flag is false the reminders are inserted alongside the existing rows.
            if (flag) {
                database.logQueries.deleteAll()
            }
            reminders.forEach { mark ->
                database.logQueries
                    .insertOrReplace(EventMappers.toReminderEntity(mark))
            }
        }
    }

    override suspend fun replaceRecurrences(
        calendarId: Long?,
        recurrences: List<Recurrence>,
        flag: Boolean,
    ) = withContext(Dispatchers.IO) {
        val database = dataBaseSource.getDatabase(calendarId)
        database.transaction {
            // A null calendarId maps to -1, both for the delete and for the rows inserted
            // afterwards.
            if (flag) {
                database.timerQueries.deleteByUserId(calendarId ?: -1L)
            }
            recurrences.forEach { recurrence ->
                database.timerQueries.insertCalendarDay(
                    EventMappers.toRecurrenceRule(recurrence, calendarId ?: -1L),
                )
            }
        }
    }

    override suspend fun replaceTags(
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
                database.categoryQueries.insertOrReplace(EventMappers.toRemoteCalendar(layer))
            }
        }
    }

    override suspend fun replaceAlarms(
        calendarId: Long?,
        alarms: List<TimerItem>,
        flag: Boolean,
    ) = withContext(Dispatchers.IO) {
        val database = dataBaseSource.getDatabase(calendarId)
        database.transaction {
            if (flag) {
                database.habitQueries.deleteAll()
            }
            // Each timer's list index is passed along with it, so stored order follows the given
            // list.
            alarms.forEachIndexed { index, alarm ->
                database.habitQueries
                    .insertOffice(EventMappers.toTimerEntity(alarm, index))
            }
        }
    }

    override fun observeAlarms(calendarId: Long?) =
        dataBaseSource.getDatabase(calendarId).logQueries.selectAll()
            .asFlow()
            .mapToList(Dispatchers.Default)
            .map { rows -> rows.map { EventMappers.toReminder(it) } }

    override suspend fun updateStatus(
        calendarId: Long?,
        eventId: EventKey,
        flag: Boolean,
        status: SyncStatus,
    ) {
        // A single update statement, so no explicit transaction is opened.
        withContext(Dispatchers.IO) {
            dataBaseSource.getDatabase(calendarId).settingQueries.updateSyncStatus(
                ScheduleEventConverter.eventStatusToString(status),
                eventId.realId,
                eventId.instanceStartTs,
                flag,
            )
        }
    }

    override suspend fun setEventFlags(
        calendarId: Long?,
        eventId: EventKey,
        flag: Boolean,
        flag2: Boolean,
    ) = withContext(Dispatchers.IO) {
        val database = dataBaseSource.getDatabase(calendarId)
        database.transaction {
            val queries = database.settingQueries
            // If both flags are true the flag is set to true and then back to false, so false is
            // what remains. flag2 alone sets it true, and flag alone sets it false.
            eventId.takeIf { flag2 }?.let { id ->
                queries.updateFlag(
                    id.realId,
                    id.instanceStartTs,
                    true,
                )
            }
            eventId.takeIf { flag }?.let { id ->
                queries.updateFlag(
                    id.realId,
                    id.instanceStartTs,
                    false,
                )
            }
        }
    }

    override suspend fun insertAttachments(
        calendarId: Long?,
        events: Collection<CalendarEvent>,
    ) = withContext(Dispatchers.IO) {
        val database = dataBaseSource.getDatabase(calendarId)
        database.transaction {
            events.forEach { event -> persistEvent(event, database) }
        }
    }

    override suspend fun removeAttachments(
        calendarId: Long?,
        eventIds: Collection<Long>,
    ) = withContext(Dispatchers.IO) {
        val database = dataBaseSource.getDatabase(calendarId)
        database.transaction {
            database.sessionQueries.deleteByEventIds(eventIds)
        }
    }

    override suspend fun deleteEvent(
        calendarId: Long?,
        eventId: EventKey,
        flag: Boolean,
    ) = withContext(Dispatchers.IO) {
        val queries = dataBaseSource.getDatabase(calendarId).settingQueries
        val rows = queries.selectByCompositeIds(
            listOf(EventMappers.keyOf(eventId)),
            null,
        ).executeAsList()
        // A missing event throws before any write. The primary row is stored as a draft marked
        // DELETED, and any non-draft row is kept as the version it replaces.
        val primary = EventMappers.selectPrimary(rows)
            ?: throw IllegalStateException("Event not found")
        val deleted = primary.copy(
            isDraft = true,
            syncStatus = ScheduleEventConverter.eventStatusToString(SyncStatus.DELETED),
            notifyAttendees = flag,
        )
        val draft = rows.firstOrNull { !it.isDraft }
            ?.copy(syncStatus = ScheduleEventConverter.eventStatusToString(SyncStatus.REPLACED_BY_DRAFT))
        queries.transaction {
            draft?.let { queries.insertOrReplace(it) }
            queries.insertOrReplace(deleted)
        }
    }

    override suspend fun detachEvent(
        calendarId: Long?,
        eventId: EventKey,
        flag: Boolean,
    ) = withContext(Dispatchers.IO) {
        val queries = dataBaseSource.getDatabase(calendarId).settingQueries
        val rows = queries.selectByCompositeIds(
            listOf(EventMappers.keyOf(eventId)),
            null,
        ).executeAsList()
        // Same shape as deleteEvent, but the draft is marked DETACHED.
        val primary = EventMappers.selectPrimary(rows)
            ?: throw IllegalStateException("Event not found")
        val detached = primary.copy(
            isDraft = true,
            syncStatus = ScheduleEventConverter.eventStatusToString(SyncStatus.DETACHED),
            notifyAttendees = flag,
        )
        val draft = rows.firstOrNull { !it.isDraft }
            ?.copy(syncStatus = ScheduleEventConverter.eventStatusToString(SyncStatus.REPLACED_BY_DRAFT))
        queries.transaction {
            draft?.let { queries.insertOrReplace(it) }
            queries.insertOrReplace(detached)
        }
    }

    private fun buildEvents(
        events: Iterable<EventEntity>,
        database: Database,
    ): Collection<CalendarEvent> {
        val eventIds = events.map { it.id }
        val tags = database.tagQueries
            .selectByEventIds(eventIds)
            .executeAsList()
        val attachments = database.sessionQueries
            .selectByEventIds(eventIds)
            .executeAsList()
        // Tags and attachments for all rows come from two queries and are then grouped per event.
        // An event without any gets empty lists, in ascending position order.
        return events.map { event ->
            val eventTags = tags.filter { it.eventId == event.id }
                .sortedBy { it.position }
            val eventAttachments = attachments.filter { it.eventId == event.id }
                .sortedBy { it.position }
            EventMappers.toCalendarEvent(event, eventTags, eventAttachments, json)
        }
    }

    // Writes the event row together with its tags and attachments.
    private fun persistEvent(event: CalendarEvent, database: Database) {
        // Tags and attachments are deleted and rewritten before the row, so calling this again
        // replaces them instead of appending. Both callers run it inside a transaction, so a
        // failure leaves no half-written event.
        writeTags(event.tags, database.tagQueries, event.id)
        writeAlarms(event.attachments, database.sessionQueries, event.id)
        database.settingQueries.insertOrReplace(EventMappers.toEventEntity(event, json))
    }

    private fun writeAlarms(
        alarms: Collection<EventAttachment>,
        alarmQueries: AttachmentQueries,
        eventId: Long,
    ) {
        // Positions are list indexes starting at 0. For example, three attachments are stored at
        // 0, 1 and 2 after any old ones are cleared.
        alarmQueries.deleteByEventIds(listOf(eventId))
        alarms.forEachIndexed { index, alarm ->
            alarmQueries.insertAttachment(
                EventMappers.toAttachmentEntity(alarm, eventId, index),
            )
        }
    }

    private fun writeTags(
        tags: Collection<Tag>,
        tagQueries: TagQueries,
        eventId: Long,
    ) {
        tagQueries.deleteByEventIds(listOf(eventId))
        tags.forEachIndexed { index, tag ->
            tagQueries.insertResource(
                EventMappers.toCalendarEntity(tag, index, eventId),
            )
        }
    }
}
