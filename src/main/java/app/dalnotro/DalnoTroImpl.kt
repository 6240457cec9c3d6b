/*
 * Keeps the local event database in step with the server, one week at a time, for the current
 * account, and records when each week was last synced. The public methods resolve the account's
 * passport and return early, or return false, when there is none. They delegate to doSyncWeek,
 * which keys the stored timestamp by week number plus sorted layer ids. It then picks an
 * incremental update or a full reload and saves the resulting timestamp. isWeekSynced reads the
 * same key and compares it against a threshold.
 */
package app.dalnotro

import app.cache2.DataStoreCache
import app.calendar.data.EventDatabase
import app.calendar.data.fetchRange
import app.events3.EventRepository
import app.layers.LayersRepository
import app.time3.startOfDayAt
import app.time3.weekRangeOfYear
import api.query.CurrentAccount
import calendar.event.CalendarEvent
import app.calendar.eventsync.EventSyncPlanner as EventFilters
import events.sync.EventSync
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import logging.LogDispatcher
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class DalnoTroImpl(
  private val currentAccount: StateFlow<CurrentAccount?>,
  private val database: EventDatabase,
  private val networkSource: EventRepository,
  private val syncSettingsDataSource: DataStoreCache,
  private val reloadIntervalUseCase: EventSync,
  private val layersRepository: LayersRepository,
) : DalnoTroRepository {
  override suspend fun syncWeekEvents(weekNo: Int, zone: TimeZone, invalidate: Boolean) {
    val account = currentAccount.value?.passport ?: return
    return doSyncWeek(account.uid, weekNo, zone, invalidate)
  }

  override suspend fun syncEvents(weeks: Collection<Int>, zone: TimeZone, invalidate: Boolean) {
    val account = currentAccount.value?.passport ?: return
    // Each week is synced on its own, so a failure in one week is logged and the remaining weeks
    // still run.
    weeks.forEach { weekNo ->
      runCatching {
        doSyncWeek(account.uid, weekNo, zone, invalidate)
      }.onFailure {
        LogDispatcher.error("week sync failed $weekNo", it)
      }
    }
  }

  override suspend fun isWeekSynced(
    weekNo: Int,
    zone: TimeZone,
    threshold: Long,
  ): Boolean {
    val account = currentAccount.value?.passport ?: return false
    val uid = account.uid
    val layerIds = layersRepository.observeLayers(uid).first()
      .map { it.id }
      .sorted()

    // The key includes the layer set, so adding or removing a layer makes every week read as
    // unsynced under the new key.
    val weekId = weekNo.describeWeek(layerIds)
    val lastSync = syncSettingsDataSource.readTimestamp(
      id = uid, name = weekId, zone = zone,
    )
    // For example, with a threshold of 60000 ms and a last sync 30 s ago, this returns true.
    return lastSync > Clock.System.now().toEpochMilliseconds() - threshold
  }

  private fun Int.describeWeek(layerIds: List<Long>): String {
    val weekNo = this
    // For week 12 with layers [3, 7], this produces "weekNo: 12, layerIds:3, 7".
    return "weekNo: $weekNo, layerIds:${layerIds.joinToString()}"
  }

  private suspend fun syncLayerAbsences(
    uid: Long,
    lastUpdateTs: Long,
    week: ClosedRange<Instant>,
    layers: List<String>,
    zone: TimeZone,
  ): Long? {
    val absences = networkSource
      .updateEventRange(
        uid = uid,
        start = week.start,
        end = week.endInclusive,
        lastUpdateTs = lastUpdateTs,
        layerIds = layers,
      )
    // Local-only events are loaded so that server events can be filtered against local deletions
    // and ignores.
    val localData = database.fetchRange(
      calendarId = uid,
      startTime = week.start,
      endTime = week.endInclusive,
      timeZone = TimeZone.UTC,
      eventId = CalendarEvent.SyncStatus.localOnly
    )
    // For each layer in the response, the stored events for the week are replaced with the
    // filtered server events.
    absences.events.forEach { (layerId, events) ->
      val start = week.start.startOfDayAt(zone)
      val end = week.endInclusive.startOfDayAt(zone) + 1.seconds
      database.replaceRangeEvents(
        oldLayerId = layerId,
        oldStart = week.start,
        oldEnd = week.endInclusive,
        start = start,
        end = end,
        uid = uid,
        events = with(EventFilters) {
          events.filterOutDeleted(localData).filterOutIgnored(localData)
        },
      )
    }
    // The server's update timestamp becomes the week's new sync mark.
    return absences.lastUpdateTs
  }

  private fun isAbsenceSyncEnabled(): Boolean {
    // Only corporate passports get the extra absences layer.
    return currentAccount.value?.passport?.isCorp == true
  }

  private suspend fun doSyncWeek(
    uid: Long,
    weekNo: Int,
    zone: TimeZone,
    invalidate: Boolean,
  ) {
    // Sorting keeps the week key stable whatever order the layers arrive in.
    val layerIds = layersRepository.observeLayers(uid).first()
      .map { it.id }
      .sorted()

    val weekId = weekNo.describeWeek(layerIds)
    val lastDalnoTro = syncSettingsDataSource.readTimestamp(uid, weekId, zone)
    val weekRange = weekRangeOfYear(weekNo, zone)
    val now = Clock.System.now().toEpochMilliseconds()
    // A week synced recently only fetches changes since then; otherwise the whole week is reloaded.
    val newTimestamp = if (
      invalidate.not()
      && lastDalnoTro != 0L && now - lastDalnoTro <= 30.minutes.inWholeMilliseconds
    ) {
      // Example: a last sync 10 minutes ago takes this branch; one 31 minutes ago, or invalidate
      // set, takes the full reload.
      syncLayerAbsences(
        uid = uid,
        lastUpdateTs = lastDalnoTro,
        week = weekRange,
        layers = layerIds
          .map(Long::toString)
          .plus(listOfNotNull(if (isAbsenceSyncEnabled()) "absences" else null)),
        zone = zone,
      )
    } else {
      reloadIntervalUseCase.syncEvents(
        userId = uid,
        startDate = weekRange.start,
        endDate = weekRange.endInclusive + 1.seconds,
        zoneId = zone,
      )
    }

    // A null result leaves the stored timestamp unchanged.
    if (newTimestamp == null) return

    syncSettingsDataSource.saveTimestamp(
      id = uid, name = weekId, zone = zone, value = newTimestamp,
    )
  }
}
