/*
 * Wraps SQL on the CalendarEvent table behind typed Kotlin calls that share one SqlDriver. Reads
 * build a Query object that runs its SELECT only when executed, and each cursor row goes through a
 * column-to-parameter mapper; the public overloads plug in the CalendarEvent constructor as that
 * mapper. Writes run straight on the driver and then call notifyQueries with the "CalendarEvent"
 * table name, which reaches listeners that the Query objects registered on that same table name,
 * so live queries re-run after any insert, update or delete here. Filters on collections expand
 * into one placeholder per element, so their SQL text depends on the collection size.
 */
package app.calendar3

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Every statement goes through the one driver passed in, which TransacterImpl also keeps for
 * transactions and change notification. Mutations and live Query objects rely on the same table
 * key "CalendarEvent" to reach each other.
 */
public class CalendarEventQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Builds a lazy Query over rows whose isDraft equals draft. The lambda reads cursor columns 0 to
   * 56 in exactly the order of the SELECT list in SelectAllByDraftStatusQuery and hands them to
   * mapper positionally. A column read with !! (for example 0 id, 13 startTs, 42 recurrence, 56
   * is_done) throws if the database holds NULL there, while the rest pass null through. Reordering
   * either the SELECT list or these reads without the other shifts every later value into the
   * wrong parameter.
   */
  internal fun <RowType : Any> selectAllByDraftStatus(
    draft: Boolean,
    mapper: (
      id: Long,
      instanceStartTsAsId: Long,
      isDraft: Boolean,
      layerId: Long?,
      externalId: String?,
      type: String?,
      sequence: Long,
      name: String?,
      description: String?,
      location: String?,
      descriptionHtml: String?,
      locationHtml: String?,
      timezone: String?,
      startTs: Long,
      endTs: Long,
      organizer: String?,
      creator: String?,
      notifications: String?,
      participantsCanInvite: Boolean?,
      participantsCanEdit: Boolean?,
      repetitionType: String?,
      repetitionEach: Long?,
      repetitionDueDate: Long?,
      repetitionWeeklyDays: String?,
      decision: String?,
      availability: String?,
      organizerLetToEditAnyMeeting: Boolean?,
      actionsAccept: Boolean?,
      actionsReject: Boolean?,
      actionsDelete: Boolean?,
      actionsAttach: Boolean?,
      actionsDetach: Boolean?,
      actionsEdit: Boolean?,
      actionsInvite: Boolean?,
      actionsMove: Boolean?,
      actionsChangeOrganizer: Boolean?,
      conferenceUrl: String?,
      syncStatus: String?,
      applyToFuture: Boolean?,
      allDay: Boolean?,
      instanceStartTs: Long,
      visibility: String?,
      recurrence: Boolean,
      dataLocationUri: String?,
      dataHasVeltevanLink: Boolean?,
      dataGeneratesVeltevan: Boolean?,
      dataVeltevanIsBroadcast: Boolean?,
      dataAccessLevel: String?,
      dataVeltevanLink: String?,
      eventData: String?,
      attendees: String?,
      optionalAttendees: String?,
      moderators: String?,
      totalAttendeesCount: Long?,
      totalOptionalAttendeesCount: Long?,
      marks: String?,
      isDone: Boolean,
    ) -> RowType,
  ): Query<RowType> = SelectAllByDraftStatusQuery(draft) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getBoolean(18),
      cursor.getBoolean(19),
      cursor.getString(20),
      cursor.getLong(21),
      cursor.getLong(22),
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getBoolean(26),
      cursor.getBoolean(27),
      cursor.getBoolean(28),
      cursor.getBoolean(29),
      cursor.getBoolean(30),
      cursor.getBoolean(31),
      cursor.getBoolean(32),
      cursor.getBoolean(33),
      cursor.getBoolean(34),
      cursor.getBoolean(35),
      cursor.getString(36),
      cursor.getString(37),
      cursor.getBoolean(38),
      cursor.getBoolean(39),
      cursor.getLong(40)!!,
      cursor.getString(41),
      cursor.getBoolean(42)!!,
      cursor.getString(43),
      cursor.getBoolean(44),
      cursor.getBoolean(45),
      cursor.getBoolean(46),
      cursor.getString(47),
      cursor.getString(48),
      cursor.getString(49),
      cursor.getString(50),
      cursor.getString(51),
      cursor.getString(52),
      cursor.getLong(53),
      cursor.getLong(54),
      cursor.getString(55),
      cursor.getBoolean(56)!!
    )
  }

  /**
   * Select ALL (with attendees) by status
   */
  public fun selectAllByDraftStatus(draft: Boolean): Query<CalendarEvent> =
      selectAllByDraftStatus(draft, ::CalendarEvent)

  /**
   * Same 57-column row mapping as selectAllByDraftStatus, but the rows are those whose syncStatus
   * is one of the given strings. A row whose syncStatus is NULL never matches, because IN does not
   * match NULL. The collection is kept inside SelectAllFromStatusesQuery and read again on every
   * execution, so it should not be changed while the query is still in use.
   */
  internal fun <RowType : Any> selectAllFromStatuses(
    syncStatus: Collection<String>,
    mapper: (
      id: Long,
      instanceStartTsAsId: Long,
      isDraft: Boolean,
      layerId: Long?,
      externalId: String?,
      type: String?,
      sequence: Long,
      name: String?,
      description: String?,
      location: String?,
      descriptionHtml: String?,
      locationHtml: String?,
      timezone: String?,
      startTs: Long,
      endTs: Long,
      organizer: String?,
      creator: String?,
      notifications: String?,
      participantsCanInvite: Boolean?,
      participantsCanEdit: Boolean?,
      repetitionType: String?,
      repetitionEach: Long?,
      repetitionDueDate: Long?,
      repetitionWeeklyDays: String?,
      decision: String?,
      availability: String?,
      organizerLetToEditAnyMeeting: Boolean?,
      actionsAccept: Boolean?,
      actionsReject: Boolean?,
      actionsDelete: Boolean?,
      actionsAttach: Boolean?,
      actionsDetach: Boolean?,
      actionsEdit: Boolean?,
      actionsInvite: Boolean?,
      actionsMove: Boolean?,
      actionsChangeOrganizer: Boolean?,
      conferenceUrl: String?,
      syncStatus: String?,
      applyToFuture: Boolean?,
      allDay: Boolean?,
      instanceStartTs: Long,
      visibility: String?,
      recurrence: Boolean,
      dataLocationUri: String?,
      dataHasVeltevanLink: Boolean?,
      dataGeneratesVeltevan: Boolean?,
      dataVeltevanIsBroadcast: Boolean?,
      dataAccessLevel: String?,
      dataVeltevanLink: String?,
      eventData: String?,
      attendees: String?,
      optionalAttendees: String?,
      moderators: String?,
      totalAttendeesCount: Long?,
      totalOptionalAttendeesCount: Long?,
      marks: String?,
      isDone: Boolean,
    ) -> RowType,
  ): Query<RowType> = SelectAllFromStatusesQuery(syncStatus) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getBoolean(18),
      cursor.getBoolean(19),
      cursor.getString(20),
      cursor.getLong(21),
      cursor.getLong(22),
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getBoolean(26),
      cursor.getBoolean(27),
      cursor.getBoolean(28),
      cursor.getBoolean(29),
      cursor.getBoolean(30),
      cursor.getBoolean(31),
      cursor.getBoolean(32),
      cursor.getBoolean(33),
      cursor.getBoolean(34),
      cursor.getBoolean(35),
      cursor.getString(36),
      cursor.getString(37),
      cursor.getBoolean(38),
      cursor.getBoolean(39),
      cursor.getLong(40)!!,
      cursor.getString(41),
      cursor.getBoolean(42)!!,
      cursor.getString(43),
      cursor.getBoolean(44),
      cursor.getBoolean(45),
      cursor.getBoolean(46),
      cursor.getString(47),
      cursor.getString(48),
      cursor.getString(49),
      cursor.getString(50),
      cursor.getString(51),
      cursor.getString(52),
      cursor.getLong(53),
      cursor.getLong(54),
      cursor.getString(55),
      cursor.getBoolean(56)!!
    )
  }

  /**
   * Select ALL (with attendees)
   */
  public fun selectAllFromStatuses(syncStatus: Collection<String>): Query<CalendarEvent> =
      selectAllFromStatuses(syncStatus, ::CalendarEvent)

  /**
   * Maps the rows whose id is in the given collection, using the same 57-column layout as the
   * other full selects. One id can return several rows, for example one per instanceStartTsAsId,
   * because the filter checks id alone. Duplicate ids in the collection only repeat placeholders
   * and do not duplicate rows.
   */
  internal fun <RowType : Any> selectByIds(
    id: Collection<Long>,
    mapper: (
      id: Long,
      instanceStartTsAsId: Long,
      isDraft: Boolean,
      layerId: Long?,
      externalId: String?,
      type: String?,
      sequence: Long,
      name: String?,
      description: String?,
      location: String?,
      descriptionHtml: String?,
      locationHtml: String?,
      timezone: String?,
      startTs: Long,
      endTs: Long,
      organizer: String?,
      creator: String?,
      notifications: String?,
      participantsCanInvite: Boolean?,
      participantsCanEdit: Boolean?,
      repetitionType: String?,
      repetitionEach: Long?,
      repetitionDueDate: Long?,
      repetitionWeeklyDays: String?,
      decision: String?,
      availability: String?,
      organizerLetToEditAnyMeeting: Boolean?,
      actionsAccept: Boolean?,
      actionsReject: Boolean?,
      actionsDelete: Boolean?,
      actionsAttach: Boolean?,
      actionsDetach: Boolean?,
      actionsEdit: Boolean?,
      actionsInvite: Boolean?,
      actionsMove: Boolean?,
      actionsChangeOrganizer: Boolean?,
      conferenceUrl: String?,
      syncStatus: String?,
      applyToFuture: Boolean?,
      allDay: Boolean?,
      instanceStartTs: Long,
      visibility: String?,
      recurrence: Boolean,
      dataLocationUri: String?,
      dataHasVeltevanLink: Boolean?,
      dataGeneratesVeltevan: Boolean?,
      dataVeltevanIsBroadcast: Boolean?,
      dataAccessLevel: String?,
      dataVeltevanLink: String?,
      eventData: String?,
      attendees: String?,
      optionalAttendees: String?,
      moderators: String?,
      totalAttendeesCount: Long?,
      totalOptionalAttendeesCount: Long?,
      marks: String?,
      isDone: Boolean,
    ) -> RowType,
  ): Query<RowType> = SelectByIdsQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getBoolean(18),
      cursor.getBoolean(19),
      cursor.getString(20),
      cursor.getLong(21),
      cursor.getLong(22),
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getBoolean(26),
      cursor.getBoolean(27),
      cursor.getBoolean(28),
      cursor.getBoolean(29),
      cursor.getBoolean(30),
      cursor.getBoolean(31),
      cursor.getBoolean(32),
      cursor.getBoolean(33),
      cursor.getBoolean(34),
      cursor.getBoolean(35),
      cursor.getString(36),
      cursor.getString(37),
      cursor.getBoolean(38),
      cursor.getBoolean(39),
      cursor.getLong(40)!!,
      cursor.getString(41),
      cursor.getBoolean(42)!!,
      cursor.getString(43),
      cursor.getBoolean(44),
      cursor.getBoolean(45),
      cursor.getBoolean(46),
      cursor.getString(47),
      cursor.getString(48),
      cursor.getString(49),
      cursor.getString(50),
      cursor.getString(51),
      cursor.getString(52),
      cursor.getLong(53),
      cursor.getLong(54),
      cursor.getString(55),
      cursor.getBoolean(56)!!
    )
  }

  /**
   * Select ALL (with attendees) whose id is in [id]
   */
  public fun selectByIds(id: Collection<Long>): Query<CalendarEvent> =
      selectByIds(id, ::CalendarEvent)

  /**
   * Select ALL (with attendees) where id || ',' || instanceStartTsAsId is in [value].
   * When [layerId] is not null, only events of that layer or without a layer are returned.
   */
  internal fun <RowType : Any> selectByCompositeIds(
    value: Collection<String>,
    layerId: Long?,
    mapper: (
      id: Long,
      instanceStartTsAsId: Long,
      isDraft: Boolean,
      layerId: Long?,
      externalId: String?,
      type: String?,
      sequence: Long,
      name: String?,
      description: String?,
      location: String?,
      descriptionHtml: String?,
      locationHtml: String?,
      timezone: String?,
      startTs: Long,
      endTs: Long,
      organizer: String?,
      creator: String?,
      notifications: String?,
      participantsCanInvite: Boolean?,
      participantsCanEdit: Boolean?,
      repetitionType: String?,
      repetitionEach: Long?,
      repetitionDueDate: Long?,
      repetitionWeeklyDays: String?,
      decision: String?,
      availability: String?,
      organizerLetToEditAnyMeeting: Boolean?,
      actionsAccept: Boolean?,
      actionsReject: Boolean?,
      actionsDelete: Boolean?,
      actionsAttach: Boolean?,
      actionsDetach: Boolean?,
      actionsEdit: Boolean?,
      actionsInvite: Boolean?,
      actionsMove: Boolean?,
      actionsChangeOrganizer: Boolean?,
      conferenceUrl: String?,
      syncStatus: String?,
      applyToFuture: Boolean?,
      allDay: Boolean?,
      instanceStartTs: Long,
      visibility: String?,
      recurrence: Boolean,
      dataLocationUri: String?,
      dataHasVeltevanLink: Boolean?,
      dataGeneratesVeltevan: Boolean?,
      dataVeltevanIsBroadcast: Boolean?,
      dataAccessLevel: String?,
      dataVeltevanLink: String?,
      eventData: String?,
      attendees: String?,
      optionalAttendees: String?,
      moderators: String?,
      totalAttendeesCount: Long?,
      totalOptionalAttendeesCount: Long?,
      marks: String?,
      isDone: Boolean,
    ) -> RowType,
  ): Query<RowType> = SelectByCompositeIdsQuery(value, layerId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getBoolean(18),
      cursor.getBoolean(19),
      cursor.getString(20),
      cursor.getLong(21),
      cursor.getLong(22),
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getBoolean(26),
      cursor.getBoolean(27),
      cursor.getBoolean(28),
      cursor.getBoolean(29),
      cursor.getBoolean(30),
      cursor.getBoolean(31),
      cursor.getBoolean(32),
      cursor.getBoolean(33),
      cursor.getBoolean(34),
      cursor.getBoolean(35),
      cursor.getString(36),
      cursor.getString(37),
      cursor.getBoolean(38),
      cursor.getBoolean(39),
      cursor.getLong(40)!!,
      cursor.getString(41),
      cursor.getBoolean(42)!!,
      cursor.getString(43),
      cursor.getBoolean(44),
      cursor.getBoolean(45),
      cursor.getBoolean(46),
      cursor.getString(47),
      cursor.getString(48),
      cursor.getString(49),
      cursor.getString(50),
      cursor.getString(51),
      cursor.getString(52),
      cursor.getLong(53),
      cursor.getLong(54),
      cursor.getString(55),
      cursor.getBoolean(56)!!
    )
  }

  /**
   * The parameter is named value_ but is passed on as the value collection. Each string has to be
   * an id, a comma and an instanceStartTsAsId with no spaces, for example "42,1700". A null
   * layerId turns the layer filter off.
   */
  public fun selectByCompositeIds(value_: Collection<String>, layerId: Long?):
      Query<CalendarEvent> = selectByCompositeIds(value_, layerId, ::CalendarEvent)

  /**
   * select ALL (with attendees)
   * Selects any event that is overlapping the range. (start <= rangeEnd AND end >= rangeStart)
   * Inclusive boundaries; all-day events are matched against endTsAllDay and startTsAllDay
   * and must end strictly after startTsAllDay.
   */
  internal fun <RowType : Any> selectFromTimeRange(
    rangeEnd: Long,
    rangeStart: Long,
    endTsAllDay: Long,
    startTsAllDay: Long,
    syncStatus: Collection<String>,
    mapper: (
      id: Long,
      instanceStartTsAsId: Long,
      isDraft: Boolean,
      layerId: Long?,
      externalId: String?,
      type: String?,
      sequence: Long,
      name: String?,
      description: String?,
      location: String?,
      descriptionHtml: String?,
      locationHtml: String?,
      timezone: String?,
      startTs: Long,
      endTs: Long,
      organizer: String?,
      creator: String?,
      notifications: String?,
      participantsCanInvite: Boolean?,
      participantsCanEdit: Boolean?,
      repetitionType: String?,
      repetitionEach: Long?,
      repetitionDueDate: Long?,
      repetitionWeeklyDays: String?,
      decision: String?,
      availability: String?,
      organizerLetToEditAnyMeeting: Boolean?,
      actionsAccept: Boolean?,
      actionsReject: Boolean?,
      actionsDelete: Boolean?,
      actionsAttach: Boolean?,
      actionsDetach: Boolean?,
      actionsEdit: Boolean?,
      actionsInvite: Boolean?,
      actionsMove: Boolean?,
      actionsChangeOrganizer: Boolean?,
      conferenceUrl: String?,
      syncStatus: String?,
      applyToFuture: Boolean?,
      allDay: Boolean?,
      instanceStartTs: Long,
      visibility: String?,
      recurrence: Boolean,
      dataLocationUri: String?,
      dataHasVeltevanLink: Boolean?,
      dataGeneratesVeltevan: Boolean?,
      dataVeltevanIsBroadcast: Boolean?,
      dataAccessLevel: String?,
      dataVeltevanLink: String?,
      eventData: String?,
      attendees: String?,
      optionalAttendees: String?,
      moderators: String?,
      totalAttendeesCount: Long?,
      totalOptionalAttendeesCount: Long?,
      marks: String?,
      isDone: Boolean,
    ) -> RowType,
  ): Query<RowType> = SelectFromTimeRangeQuery(rangeEnd, rangeStart, endTsAllDay, startTsAllDay,
      syncStatus) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getBoolean(18),
      cursor.getBoolean(19),
      cursor.getString(20),
      cursor.getLong(21),
      cursor.getLong(22),
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getBoolean(26),
      cursor.getBoolean(27),
      cursor.getBoolean(28),
      cursor.getBoolean(29),
      cursor.getBoolean(30),
      cursor.getBoolean(31),
      cursor.getBoolean(32),
      cursor.getBoolean(33),
      cursor.getBoolean(34),
      cursor.getBoolean(35),
      cursor.getString(36),
      cursor.getString(37),
      cursor.getBoolean(38),
      cursor.getBoolean(39),
      cursor.getLong(40)!!,
      cursor.getString(41),
      cursor.getBoolean(42)!!,
      cursor.getString(43),
      cursor.getBoolean(44),
      cursor.getBoolean(45),
      cursor.getBoolean(46),
      cursor.getString(47),
      cursor.getString(48),
      cursor.getString(49),
      cursor.getString(50),
      cursor.getString(51),
      cursor.getString(52),
      cursor.getLong(53),
      cursor.getLong(54),
      cursor.getString(55),
      cursor.getBoolean(56)!!
    )
  }

  /**
   * select ALL (with attendees)
   * Selects any event that is overlapping the range. (start <= rangeEnd AND end >= rangeStart)
   * Inclusive boundaries; all-day events are matched against endTsAllDay and startTsAllDay
   * and must end strictly after startTsAllDay.
   */
  public fun selectFromTimeRange(
    rangeEnd: Long,
    rangeStart: Long,
    endTsAllDay: Long,
    startTsAllDay: Long,
    syncStatus: Collection<String>,
  ): Query<CalendarEvent> = selectFromTimeRange(
    rangeEnd,
    rangeStart,
    endTsAllDay,
    startTsAllDay,
    syncStatus,
    ::CalendarEvent
  )

  /**
   * Select ids, externalId, syncStatus, all_day, timestamps, sequence and repetition_type
   * Selects any event that is overlapping the range. (start <= rangeEnd AND end >= rangeStart)
   * Inclusive boundaries; all-day events are matched against endTsAllDay and startTsAllDay
   * and must end strictly after startTsAllDay.
   */
  internal fun <RowType : Any> selectIdsFromTimeRange(
    rangeEnd: Long,
    rangeStart: Long,
    endTsAllDay: Long,
    startTsAllDay: Long,
    syncStatus: Collection<String>,
    mapper: (
      id: Long,
      instanceStartTsAsId: Long,
      externalId: String?,
      syncStatus: String?,
      allDay: Boolean?,
      startTs: Long,
      endTs: Long,
      sequence: Long,
      repetitionType: String?,
    ) -> RowType,
  ): Query<RowType> = SelectIdsFromTimeRangeQuery(rangeEnd, rangeStart, endTsAllDay, startTsAllDay,
      syncStatus) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getBoolean(4),
      cursor.getLong(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getString(8)
    )
  }

  /**
   * Select ids, externalId, syncStatus, all_day, timestamps, sequence and repetition_type
   * Selects any event that is overlapping the range. (start <= rangeEnd AND end >= rangeStart)
   * Inclusive boundaries; all-day events are matched against endTsAllDay and startTsAllDay
   * and must end strictly after startTsAllDay.
   */
  public fun selectIdsFromTimeRange(
    rangeEnd: Long,
    rangeStart: Long,
    endTsAllDay: Long,
    startTsAllDay: Long,
    syncStatus: Collection<String>,
  ): Query<SelectIdsFromTimeRange> = selectIdsFromTimeRange(
    rangeEnd,
    rangeStart,
    endTsAllDay,
    startTsAllDay,
    syncStatus,
    ::SelectIdsFromTimeRange
  )

  /**
   * delete
   */
  public fun deleteByIds(id: Collection<Long>): QueryResult<Long> {
    // createArguments turns a count into a parenthesised placeholder list, for example 3 ids give
    // "(?, ?, ?)". That text is spliced into the SQL before execution.
    val idIndexes = createArguments(id.size)
    // The identifier is null because the SQL text changes with id.size, so the driver cannot reuse
    // one cached statement for every call. The result is the driver's count of affected rows.
    return driver.execute(null, """DELETE FROM CalendarEvent WHERE id IN $idIndexes""", id.size) {
      // Placeholders are numbered from 0 here, so ids [7, 9] bind 7 at index 0 and 9 at index 1.
      id.forEachIndexed { index, id_ ->
          bindLong(index + 0, id_)
        }
    }.also {
      // Runs after the delete has executed. Listeners on "CalendarEvent" are told the table
      // changed, so any live Query from this class re-executes.
      notifyQueries(-1402182345) { emit ->
        emit("CalendarEvent")
      }
    }
  }

  /**
   * Deletes the non-draft rows of one externalId that overlap a time window and carry one of the
   * given sync statuses. It uses the same overlap test as selectFromTimeRange, so the rows that
   * query would return for the same arguments (with isDraft=0) are the ones removed here. Draft
   * rows (isDraft=1) are never touched.
   */
  public fun deleteByExternalIdInRange(
    externalId: String?,
    rangeEnd: Long,
    rangeStart: Long,
    endTsAllDay: Long,
    startTsAllDay: Long,
    syncStatus: Collection<String>,
  ): QueryResult<Long> {
    // Placeholders for syncStatus sit after the five fixed ones, so they are numbered 5 onward.
    val syncStatusIndexes = createArguments(syncStatus.size)
    // The SQL switches to "externalId IS ?" for a null externalId, because "= NULL" is never true
    // in SQL and would delete nothing. Non-all-day rows match when startTs <= rangeEnd and endTs
    // >= rangeStart. All-day rows (all_day = 1) need endTs strictly greater than startTsAllDay.
    // Example: with startTsAllDay = 100, an all-day row ending at 100 is kept and one ending at
    // 101 is deleted.
    return driver.execute(null,
        """
        |DELETE FROM CalendarEvent WHERE externalId ${ if (externalId == null) "IS" else "=" } ?
        |AND (((all_day IS NULL OR all_day = 0) AND (startTs <= ? AND endTs >= ?))
        |OR (all_day = 1 AND (startTs <= ? AND endTs > ?)))
        |AND isDraft=0 AND syncStatus IN $syncStatusIndexes
        """.trimMargin(), syncStatus.size + 5) {
      // A null externalId binds NULL, which pairs with the IS form chosen above.
      bindString(0, externalId)
      // The bind order follows the placeholder order in the SQL (rangeEnd before rangeStart), not
      // the order suggested by the names. Swapping these two calls would invert the overlap test.
      bindLong(1, rangeEnd)
      bindLong(2, rangeStart)
      // These two bounds apply only to the all_day = 1 branch, which is why the caller supplies
      // them separately from rangeEnd and rangeStart.
      bindLong(3, endTsAllDay)
      bindLong(4, startTsAllDay)
      // Statuses ["SYNCED", "DELETED"] bind at indices 5 and 6, matching the count of
      // syncStatus.size + 5 passed to execute.
      syncStatus.forEachIndexed { index, syncStatus_ ->
          bindString(5 + index, syncStatus_)
        }
    }.also {
      // The change notification runs after the delete, whether or not any row was removed.
      notifyQueries(-947262252) { emit ->
        emit("CalendarEvent")
      }
    }
  }

  /**
   * delete by ids
   */
  public fun deleteByInstance(id: Long, instanceStartTsAsId: Long): QueryResult<Long> =
      driver.execute(-230722582,
      """DELETE FROM CalendarEvent WHERE id = ? AND instanceStartTsAsId=?""", 2) {
    // Removes one instance row, keyed by both id and instanceStartTsAsId. Other instances of the
    // same id stay. Because the SQL is fixed, the driver can cache this statement under its
    // identifier.
    bindLong(0, id)
    bindLong(1, instanceStartTsAsId)
  }.also {
    // Live queries re-run even when no row matched, because the notification is sent
    // unconditionally.
    notifyQueries(-230722582) { emit ->
      emit("CalendarEvent")
    }
  }

  /**
   * delete by ids
   */
  public fun deleteDraftInstance(
    id: Long,
    instanceStartTsAsId: Long,
    isDraft: Boolean,
  ): QueryResult<Long> = driver.execute(-522418293,
      """DELETE FROM CalendarEvent WHERE id = ? AND instanceStartTsAsId=? AND isDraft=?""", 3) {
    // Adds isDraft to the instance key, so a draft copy and a non-draft copy of the same id and
    // instanceStartTsAsId can be deleted independently.
    bindLong(0, id)
    bindLong(1, instanceStartTsAsId)
    bindBoolean(2, isDraft)
  }.also {
    // Notifies the same "CalendarEvent" listeners as every other write in this class.
    notifyQueries(-522418293) { emit ->
      emit("CalendarEvent")
    }
  }

  /**
   * Create
   */
  public fun insertOrReplace(CalendarEvent: CalendarEvent): QueryResult<Long> =
      driver.execute(-1250516411,
      """INSERT OR REPLACE INTO CalendarEvent (id, instanceStartTsAsId, isDraft, layerId, externalId, type, sequence, name, description, location, descriptionHtml, locationHtml, timezone, startTs, endTs, organizer, creator, notifications, participants_can_invite, participants_can_edit, repetition_type, repetition_each, repetition_due_date, repetition_weekly_days, decision, availability, organizerLetToEditAnyMeeting, actions_accept, actions_reject, actions_delete, actions_attach, actions_detach, actions_edit, actions_invite, actions_move, actions_change_organizer, conferenceUrl, syncStatus, applyToFuture, all_day, instanceStartTs, visibility, recurrence, data_location_uri, data_has_veltevan_link, data_generates_veltevan, data_veltevan_is_broadcast, data_access_level, data_veltevan_link, event_data, attendees, optional_attendees, moderators, total_attendees_count, total_optional_attendees_count, marks, is_done) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
      57) {
    // The 57 binds must stay in the same order as the column list in the INSERT text. Index n is
    // the (n+1)th column, for example 13 is startTs and 56 is is_done. Under SQLite's OR REPLACE
    // rule, an existing row that conflicts on a unique or primary key is deleted before the new
    // one is inserted, so one call both creates and overwrites.
    bindLong(0, CalendarEvent.id)
    bindLong(1, CalendarEvent.instanceStartTsAsId)
    bindBoolean(2, CalendarEvent.isDraft)
    bindLong(3, CalendarEvent.layerId)
    bindString(4, CalendarEvent.externalId)
    bindString(5, CalendarEvent.type)
    bindLong(6, CalendarEvent.sequence)
    bindString(7, CalendarEvent.name)
    bindString(8, CalendarEvent.description)
    bindString(9, CalendarEvent.location)
    bindString(10, CalendarEvent.descriptionHtml)
    bindString(11, CalendarEvent.locationHtml)
    bindString(12, CalendarEvent.timezone)
    bindLong(13, CalendarEvent.startTs)
    bindLong(14, CalendarEvent.endTs)
    bindString(15, CalendarEvent.organizer)
    bindString(16, CalendarEvent.creator)
    bindString(17, CalendarEvent.notifications)
    // The CalendarEvent properties from here on keep the snake_case column names, while the select
    // mappers receive camelCase parameter names. The two must be kept in step by position, not by
    // name.
    bindBoolean(18, CalendarEvent.participants_can_invite)
    bindBoolean(19, CalendarEvent.participants_can_edit)
    bindString(20, CalendarEvent.repetition_type)
    bindLong(21, CalendarEvent.repetition_each)
    bindLong(22, CalendarEvent.repetition_due_date)
    bindString(23, CalendarEvent.repetition_weekly_days)
    bindString(24, CalendarEvent.decision)
    bindString(25, CalendarEvent.availability)
    bindBoolean(26, CalendarEvent.organizerLetToEditAnyMeeting)
    bindBoolean(27, CalendarEvent.actions_accept)
    bindBoolean(28, CalendarEvent.actions_reject)
    bindBoolean(29, CalendarEvent.actions_delete)
    bindBoolean(30, CalendarEvent.actions_attach)
    bindBoolean(31, CalendarEvent.actions_detach)
    bindBoolean(32, CalendarEvent.actions_edit)
    bindBoolean(33, CalendarEvent.actions_invite)
    bindBoolean(34, CalendarEvent.actions_move)
    bindBoolean(35, CalendarEvent.actions_change_organizer)
    bindString(36, CalendarEvent.conferenceUrl)
    bindString(37, CalendarEvent.syncStatus)
    bindBoolean(38, CalendarEvent.applyToFuture)
    // all_day is nullable; the time-range queries treat NULL the same as 0, so leaving it null
    // makes the row a timed event.
    bindBoolean(39, CalendarEvent.all_day)
    bindLong(40, CalendarEvent.instanceStartTs)
    bindString(41, CalendarEvent.visibility)
    bindBoolean(42, CalendarEvent.recurrence)
    bindString(43, CalendarEvent.data_location_uri)
    bindBoolean(44, CalendarEvent.data_has_veltevan_link)
    bindBoolean(45, CalendarEvent.data_generates_veltevan)
    bindBoolean(46, CalendarEvent.data_veltevan_is_broadcast)
    bindString(47, CalendarEvent.data_access_level)
    bindString(48, CalendarEvent.data_veltevan_link)
    bindString(49, CalendarEvent.event_data)
    bindString(50, CalendarEvent.attendees)
    bindString(51, CalendarEvent.optional_attendees)
    bindString(52, CalendarEvent.moderators)
    bindLong(53, CalendarEvent.total_attendees_count)
    bindLong(54, CalendarEvent.total_optional_attendees_count)
    bindString(55, CalendarEvent.marks)
    // is_done is the last column and must stay at index 56, the position the select mappers read
    // with !!.
    bindBoolean(56, CalendarEvent.is_done)
  }.also {
    // Notification happens after the insert or replace, so observers see the new row when they
    // re-query.
    notifyQueries(-1250516411) { emit ->
      emit("CalendarEvent")
    }
  }

  /**
   * Sets syncStatus on the one row matching id, instanceStartTsAsId and isDraft. Passing null
   * stores NULL, after which the row no longer matches any syncStatus IN filter in this class. The
   * returned count is 0 when no row matches.
   */
  public fun updateSyncStatus(
    syncStatus: String?,
    id: Long,
    instanceStartTsAsId: Long,
    isDraft: Boolean,
  ): QueryResult<Long> = driver.execute(1740144807,
      """UPDATE CalendarEvent SET syncStatus=? WHERE id=? AND instanceStartTsAsId=? AND isDraft=?""",
      4) {
    // The new value binds first because its placeholder comes first in the SET clause. The three
    // key values follow in WHERE order.
    bindString(0, syncStatus)
    bindLong(1, id)
    bindLong(2, instanceStartTsAsId)
    bindBoolean(3, isDraft)
  }.also {
    // Observers re-run after the status change, so time-range and status queries pick up the new
    // value.
    notifyQueries(1740144807) { emit ->
      emit("CalendarEvent")
    }
  }

  private inner class SelectAllByDraftStatusQuery<out RowType : Any>(
    @get:JvmName("draft")
    val draft: Boolean,
    mapper: (SqlCursor) -> RowType,
  ) : Query<RowType>(mapper) {
    /**
     * Registers the listener under "CalendarEvent", the same key every write in this class passes
     * to notifyQueries, so writes here re-trigger this query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("CalendarEvent", listener = listener)
    }

    /**
     * Must use the same table key as addListener, otherwise the listener would never be detached.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("CalendarEvent", listener = listener)
    }

    /**
     * Fixed SQL text, so a non-null identifier lets the driver cache the prepared statement. The
     * single placeholder is the isDraft filter.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1210348707, """
    |SELECT CalendarEvent.id, CalendarEvent.instanceStartTsAsId, CalendarEvent.isDraft, CalendarEvent.layerId, CalendarEvent.externalId, CalendarEvent.type, CalendarEvent.sequence, CalendarEvent.name, CalendarEvent.description, CalendarEvent.location, CalendarEvent.descriptionHtml, CalendarEvent.locationHtml, CalendarEvent.timezone, CalendarEvent.startTs, CalendarEvent.endTs, CalendarEvent.organizer, CalendarEvent.creator, CalendarEvent.notifications, CalendarEvent.participants_can_invite, CalendarEvent.participants_can_edit, CalendarEvent.repetition_type, CalendarEvent.repetition_each, CalendarEvent.repetition_due_date, CalendarEvent.repetition_weekly_days, CalendarEvent.decision, CalendarEvent.availability, CalendarEvent.organizerLetToEditAnyMeeting, CalendarEvent.actions_accept, CalendarEvent.actions_reject, CalendarEvent.actions_delete, CalendarEvent.actions_attach, CalendarEvent.actions_detach, CalendarEvent.actions_edit, CalendarEvent.actions_invite, CalendarEvent.actions_move, CalendarEvent.actions_change_organizer, CalendarEvent.conferenceUrl, CalendarEvent.syncStatus, CalendarEvent.applyToFuture, CalendarEvent.all_day, CalendarEvent.instanceStartTs, CalendarEvent.visibility, CalendarEvent.recurrence, CalendarEvent.data_location_uri, CalendarEvent.data_has_veltevan_link, CalendarEvent.data_generates_veltevan, CalendarEvent.data_veltevan_is_broadcast, CalendarEvent.data_access_level, CalendarEvent.data_veltevan_link, CalendarEvent.event_data, CalendarEvent.attendees, CalendarEvent.optional_attendees, CalendarEvent.moderators, CalendarEvent.total_attendees_count, CalendarEvent.total_optional_attendees_count, CalendarEvent.marks, CalendarEvent.is_done FROM CalendarEvent WHERE isDraft=?
    """.trimMargin(), mapper, 1) {
      // Placeholder index 0 is the only parameter. The count of 1 passed above must match.
      bindBoolean(0, draft)
    }

    /**
     * A readable label for logs and debugging that names the query.
     */
    override fun toString(): String = "CalendarEvent.sq:selectAllByDraftStatus"
  }

  /**
   * Lazy Query for selectAllFromStatuses. The collection is stored by reference and expanded into
   * placeholders on every execution.
   */
  private inner class SelectAllFromStatusesQuery<out RowType : Any>(
    @get:JvmName("syncStatus")
    val syncStatus: Collection<String>,
    mapper: (SqlCursor) -> RowType,
  ) : Query<RowType>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("CalendarEvent", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("CalendarEvent", listener = listener)
    }

    /**
     * The placeholder list is rebuilt per execution, so its size always equals the collection's
     * current size. For two statuses it is "(?, ?)".
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val syncStatusIndexes = createArguments(syncStatus.size)
      // Null identifier: the IN list length varies, so this statement is not cached by the driver.
      return driver.executeQuery(null,
          """SELECT CalendarEvent.id, CalendarEvent.instanceStartTsAsId, CalendarEvent.isDraft, CalendarEvent.layerId, CalendarEvent.externalId, CalendarEvent.type, CalendarEvent.sequence, CalendarEvent.name, CalendarEvent.description, CalendarEvent.location, CalendarEvent.descriptionHtml, CalendarEvent.locationHtml, CalendarEvent.timezone, CalendarEvent.startTs, CalendarEvent.endTs, CalendarEvent.organizer, CalendarEvent.creator, CalendarEvent.notifications, CalendarEvent.participants_can_invite, CalendarEvent.participants_can_edit, CalendarEvent.repetition_type, CalendarEvent.repetition_each, CalendarEvent.repetition_due_date, CalendarEvent.repetition_weekly_days, CalendarEvent.decision, CalendarEvent.availability, CalendarEvent.organizerLetToEditAnyMeeting, CalendarEvent.actions_accept, CalendarEvent.actions_reject, CalendarEvent.actions_delete, CalendarEvent.actions_attach, CalendarEvent.actions_detach, CalendarEvent.actions_edit, CalendarEvent.actions_invite, CalendarEvent.actions_move, CalendarEvent.actions_change_organizer, CalendarEvent.conferenceUrl, CalendarEvent.syncStatus, CalendarEvent.applyToFuture, CalendarEvent.all_day, CalendarEvent.instanceStartTs, CalendarEvent.visibility, CalendarEvent.recurrence, CalendarEvent.data_location_uri, CalendarEvent.data_has_veltevan_link, CalendarEvent.data_generates_veltevan, CalendarEvent.data_veltevan_is_broadcast, CalendarEvent.data_access_level, CalendarEvent.data_veltevan_link, CalendarEvent.event_data, CalendarEvent.attendees, CalendarEvent.optional_attendees, CalendarEvent.moderators, CalendarEvent.total_attendees_count, CalendarEvent.total_optional_attendees_count, CalendarEvent.marks, CalendarEvent.is_done FROM CalendarEvent WHERE syncStatus IN $syncStatusIndexes""",
          mapper, syncStatus.size) {
        // Statuses bind from index 0 in iteration order. With no other parameters present, the
        // count is exactly syncStatus.size.
        syncStatus.forEachIndexed { index, syncStatus_ ->
            bindString(0 + index, syncStatus_)
          }
      }
    }

    /**
     * Label used when the query is printed.
     */
    override fun toString(): String = "CalendarEvent.sq:selectAllFromStatuses"
  }

  /**
   * Lazy Query for selectByIds. It follows the same pattern as the status query, but filters on
   * the id column with long binds.
   */
  private inner class SelectByIdsQuery<out RowType : Any>(
    @get:JvmName("id")
    val id: Collection<Long>,
    mapper: (SqlCursor) -> RowType,
  ) : Query<RowType>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("CalendarEvent", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("CalendarEvent", listener = listener)
    }

    /**
     * For ids [1, 2, 3] the list becomes "(?, ?, ?)", and the bind count passed below is 3.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val idIndexes = createArguments(id.size)
      return driver.executeQuery(null,
          """SELECT CalendarEvent.id, CalendarEvent.instanceStartTsAsId, CalendarEvent.isDraft, CalendarEvent.layerId, CalendarEvent.externalId, CalendarEvent.type, CalendarEvent.sequence, CalendarEvent.name, CalendarEvent.description, CalendarEvent.location, CalendarEvent.descriptionHtml, CalendarEvent.locationHtml, CalendarEvent.timezone, CalendarEvent.startTs, CalendarEvent.endTs, CalendarEvent.organizer, CalendarEvent.creator, CalendarEvent.notifications, CalendarEvent.participants_can_invite, CalendarEvent.participants_can_edit, CalendarEvent.repetition_type, CalendarEvent.repetition_each, CalendarEvent.repetition_due_date, CalendarEvent.repetition_weekly_days, CalendarEvent.decision, CalendarEvent.availability, CalendarEvent.organizerLetToEditAnyMeeting, CalendarEvent.actions_accept, CalendarEvent.actions_reject, CalendarEvent.actions_delete, CalendarEvent.actions_attach, CalendarEvent.actions_detach, CalendarEvent.actions_edit, CalendarEvent.actions_invite, CalendarEvent.actions_move, CalendarEvent.actions_change_organizer, CalendarEvent.conferenceUrl, CalendarEvent.syncStatus, CalendarEvent.applyToFuture, CalendarEvent.all_day, CalendarEvent.instanceStartTs, CalendarEvent.visibility, CalendarEvent.recurrence, CalendarEvent.data_location_uri, CalendarEvent.data_has_veltevan_link, CalendarEvent.data_generates_veltevan, CalendarEvent.data_veltevan_is_broadcast, CalendarEvent.data_access_level, CalendarEvent.data_veltevan_link, CalendarEvent.event_data, CalendarEvent.attendees, CalendarEvent.optional_attendees, CalendarEvent.moderators, CalendarEvent.total_attendees_count, CalendarEvent.total_optional_attendees_count, CalendarEvent.marks, CalendarEvent.is_done FROM CalendarEvent WHERE id IN $idIndexes""",
          mapper, id.size) {
          // Binds each id at its position, starting from 0.
          id.forEachIndexed { index, id_ ->
              bindLong(0 + index, id_)
            }
        }
    }

    /**
     * Label used when the query is printed.
     */
    override fun toString(): String = "CalendarEvent.sq:selectByIds"
  }

  /**
   * Lazy Query for selectByCompositeIds. It keeps the composite strings and the optional layerId,
   * and both are read again on each execution.
   */
  private inner class SelectByCompositeIdsQuery<out RowType : Any>(
    @get:JvmName("value")
    val value: Collection<String>,
    @get:JvmName("layerId")
    val layerId: Long?,
    mapper: (SqlCursor) -> RowType,
  ) : Query<RowType>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("CalendarEvent", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("CalendarEvent", listener = listener)
    }

    /**
     * The value placeholders come first, and the two layerId placeholders follow them, which is
     * why the bind count is value.size + 2.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val valueIndexes = createArguments(value.size)
      // The WHERE clause joins id and instanceStartTsAsId as text, for example 42 and 1700 give
      // "42,1700". With layerId null, "? IS NULL" is true and every layer passes; the IS/= switch
      // then has no effect. With layerId 5, the clause keeps rows where layerId = 5 and rows where
      // layerId is NULL.
      return driver.executeQuery(null,
          """SELECT CalendarEvent.id, CalendarEvent.instanceStartTsAsId, CalendarEvent.isDraft, CalendarEvent.layerId, CalendarEvent.externalId, CalendarEvent.type, CalendarEvent.sequence, CalendarEvent.name, CalendarEvent.description, CalendarEvent.location, CalendarEvent.descriptionHtml, CalendarEvent.locationHtml, CalendarEvent.timezone, CalendarEvent.startTs, CalendarEvent.endTs, CalendarEvent.organizer, CalendarEvent.creator, CalendarEvent.notifications, CalendarEvent.participants_can_invite, CalendarEvent.participants_can_edit, CalendarEvent.repetition_type, CalendarEvent.repetition_each, CalendarEvent.repetition_due_date, CalendarEvent.repetition_weekly_days, CalendarEvent.decision, CalendarEvent.availability, CalendarEvent.organizerLetToEditAnyMeeting, CalendarEvent.actions_accept, CalendarEvent.actions_reject, CalendarEvent.actions_delete, CalendarEvent.actions_attach, CalendarEvent.actions_detach, CalendarEvent.actions_edit, CalendarEvent.actions_invite, CalendarEvent.actions_move, CalendarEvent.actions_change_organizer, CalendarEvent.conferenceUrl, CalendarEvent.syncStatus, CalendarEvent.applyToFuture, CalendarEvent.all_day, CalendarEvent.instanceStartTs, CalendarEvent.visibility, CalendarEvent.recurrence, CalendarEvent.data_location_uri, CalendarEvent.data_has_veltevan_link, CalendarEvent.data_generates_veltevan, CalendarEvent.data_veltevan_is_broadcast, CalendarEvent.data_access_level, CalendarEvent.data_veltevan_link, CalendarEvent.event_data, CalendarEvent.attendees, CalendarEvent.optional_attendees, CalendarEvent.moderators, CalendarEvent.total_attendees_count, CalendarEvent.total_optional_attendees_count, CalendarEvent.marks, CalendarEvent.is_done FROM CalendarEvent WHERE id  || ',' || instanceStartTsAsId IN $valueIndexes AND (? IS NULL OR layerId ${ if (layerId == null) "IS" else "=" } ? OR layerId IS NULL)""",
          mapper, value.size + 2) {
        // Composite strings occupy indices 0 to value.size - 1. For two strings, that means
        // indices 0 and 1.
        value.forEachIndexed { index, value_ ->
            bindString(0 + index, value_)
          }
        // First layerId bind, feeding the "? IS NULL" test. Continuing the two-string example,
        // this is index 2.
        bindLong(value.size + 0, layerId)
        // Second bind of the same value, for the layerId comparison at index 3. Both binds are
        // needed because each placeholder takes its own value.
        bindLong(value.size + 1, layerId)
      }
    }

    /**
     * Label used when the query is printed.
     */
    override fun toString(): String = "CalendarEvent.sq:selectByCompositeIds"
  }

  /**
   * Lazy Query behind selectFromTimeRange. It stores the two timed bounds, the two all-day bounds
   * and the status list for later executions.
   */
  private inner class SelectFromTimeRangeQuery<out RowType : Any>(
    @get:JvmName("rangeEnd")
    val rangeEnd: Long,
    @get:JvmName("rangeStart")
    val rangeStart: Long,
    @get:JvmName("endTsAllDay")
    val endTsAllDay: Long,
    @get:JvmName("startTsAllDay")
    val startTsAllDay: Long,
    @get:JvmName("syncStatus")
    val syncStatus: Collection<String>,
    mapper: (SqlCursor) -> RowType,
  ) : Query<RowType>(mapper) {
    /**
     * Listens on the same table key as the other queries, so any write in this class makes a
     * time-range query re-run.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("CalendarEvent", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("CalendarEvent", listener = listener)
    }

    /**
     * Four fixed placeholders come before the IN list, so statuses are numbered from 4 and the
     * total count is syncStatus.size + 4.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val syncStatusIndexes = createArguments(syncStatus.size)
      // Overlap test example: for rangeStart 100 and rangeEnd 200, a timed event from 50 to 100
      // matches because endTs >= 100, and one starting at 200 also matches. An all-day event with
      // startTsAllDay 100 must end after 100. Rows with all_day NULL are treated as timed.
      return driver.executeQuery(null,
          """
      |SELECT CalendarEvent.id, CalendarEvent.instanceStartTsAsId, CalendarEvent.isDraft, CalendarEvent.layerId, CalendarEvent.externalId, CalendarEvent.type, CalendarEvent.sequence, CalendarEvent.name, CalendarEvent.description, CalendarEvent.location, CalendarEvent.descriptionHtml, CalendarEvent.locationHtml, CalendarEvent.timezone, CalendarEvent.startTs, CalendarEvent.endTs, CalendarEvent.organizer, CalendarEvent.creator, CalendarEvent.notifications, CalendarEvent.participants_can_invite, CalendarEvent.participants_can_edit, CalendarEvent.repetition_type, CalendarEvent.repetition_each, CalendarEvent.repetition_due_date, CalendarEvent.repetition_weekly_days, CalendarEvent.decision, CalendarEvent.availability, CalendarEvent.organizerLetToEditAnyMeeting, CalendarEvent.actions_accept, CalendarEvent.actions_reject, CalendarEvent.actions_delete, CalendarEvent.actions_attach, CalendarEvent.actions_detach, CalendarEvent.actions_edit, CalendarEvent.actions_invite, CalendarEvent.actions_move, CalendarEvent.actions_change_organizer, CalendarEvent.conferenceUrl, CalendarEvent.syncStatus, CalendarEvent.applyToFuture, CalendarEvent.all_day, CalendarEvent.instanceStartTs, CalendarEvent.visibility, CalendarEvent.recurrence, CalendarEvent.data_location_uri, CalendarEvent.data_has_veltevan_link, CalendarEvent.data_generates_veltevan, CalendarEvent.data_veltevan_is_broadcast, CalendarEvent.data_access_level, CalendarEvent.data_veltevan_link, CalendarEvent.event_data, CalendarEvent.attendees, CalendarEvent.optional_attendees, CalendarEvent.moderators, CalendarEvent.total_attendees_count, CalendarEvent.total_optional_attendees_count, CalendarEvent.marks, CalendarEvent.is_done FROM CalendarEvent WHERE
      |(((all_day IS NULL OR all_day = 0) AND (startTs <= ? AND endTs >= ?))
      |OR (all_day = 1 AND (startTs <= ? AND endTs > ?)))
      |AND syncStatus IN $syncStatusIndexes
      """.trimMargin(), mapper, syncStatus.size + 4) {
        // The binds follow the placeholder order in the SQL: the timed end bound, the timed start
        // bound, then the all-day end and start bounds. Reordering them would mix up the two
        // branches.
        bindLong(0, rangeEnd)
        bindLong(1, rangeStart)
        bindLong(2, endTsAllDay)
        bindLong(3, startTsAllDay)
        // Statuses bind at 4 and above. For example, ["A"] binds at 4 and the total count is 5.
        syncStatus.forEachIndexed { index, syncStatus_ ->
            bindString(4 + index, syncStatus_)
          }
      }
    }

    /**
     * Label used when the query is printed.
     */
    override fun toString(): String = "CalendarEvent.sq:selectFromTimeRange"
  }

  /**
   * Lazy Query behind selectIdsFromTimeRange. It has the same filter and bind layout as
   * SelectFromTimeRangeQuery but reads only nine columns.
   */
  private inner class SelectIdsFromTimeRangeQuery<out RowType : Any>(
    @get:JvmName("rangeEnd")
    val rangeEnd: Long,
    @get:JvmName("rangeStart")
    val rangeStart: Long,
    @get:JvmName("endTsAllDay")
    val endTsAllDay: Long,
    @get:JvmName("startTsAllDay")
    val startTsAllDay: Long,
    @get:JvmName("syncStatus")
    val syncStatus: Collection<String>,
    mapper: (SqlCursor) -> RowType,
  ) : Query<RowType>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("CalendarEvent", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("CalendarEvent", listener = listener)
    }

    /**
     * Same placeholder expansion as the full time-range query. Any change to the WHERE clause
     * should be mirrored there and in deleteByExternalIdInRange, so that all three keep matching
     * the same rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val syncStatusIndexes = createArguments(syncStatus.size)
      // The select list has nine columns, in the order that selectIdsFromTimeRange reads them: 0
      // id, 5 startTs, 8 repetition_type. Adding a column here requires a matching cursor read and
      // mapper parameter.
      return driver.executeQuery(null,
          """
      |SELECT id, instanceStartTsAsId, externalId, syncStatus, all_day, startTs, endTs, sequence, repetition_type FROM CalendarEvent WHERE
      |(((all_day IS NULL OR all_day = 0) AND (startTs <= ? AND endTs >= ?))
      |OR (all_day = 1 AND (startTs <= ? AND endTs > ?)))
      |AND syncStatus IN $syncStatusIndexes
      """.trimMargin(), mapper, syncStatus.size + 4) {
        // Same bind order as the full time-range query: rangeEnd first, then rangeStart, then the
        // two all-day bounds.
        bindLong(0, rangeEnd)
        bindLong(1, rangeStart)
        bindLong(2, endTsAllDay)
        bindLong(3, startTsAllDay)
        // Statuses follow the four range values, starting at index 4.
        syncStatus.forEachIndexed { index, syncStatus_ ->
            bindString(4 + index, syncStatus_)
          }
      }
    }

    /**
     * Label used when the query is printed.
     */
    override fun toString(): String = "CalendarEvent.sq:selectIdsFromTimeRange"
  }
}
