/*
 * Pulls a user's events for a time window from the network source and reconciles them with the
 * local database. The remote batch and the local events fetched with the needsSync status go to
 * EventSyncPlanner, whose plan drives deletions and then saves. The remote lastUpdateTs is
 * returned.
 */
package events.sync

import app.calendar.data.EventDatabase
import app.calendar.data.fetchRange
import app.calendar.eventsync.EventSyncPlanner
import app.events3.EventRepository
import app.time.period.Instant2
import app.time.period.ZoneId
import calendar.event.CalendarEvent
import kotlinx.coroutines.flow.firstOrNull
import logging.LogDispatcher
import settings.SettingsRepository

class EventSyncRepository(
    private val database: EventDatabase,
    private val networkSource: EventRepository,
    private val debugPanelDataSource: SettingsRepository,
) : EventSync {
    companion object {
        private fun log(text: String) {
            LogDispatcher.debug("EventUpdates: $text")
        }
    }

    override suspend fun syncEvents(
        userId: Long,
        startDate: Instant2,
        endDate: Instant2,
        zoneId: ZoneId,
    ): Long {
        return try {
            // Takes the first value of a debug-panel setting. An empty flow or a null value yields
            // false, which is then passed to the network call.
            val restart =
                debugPanelDataSource.observe("Задачи (restart required)")
                    .firstOrNull()
                    ?: false
            val resp = networkSource.modifyEvent(startDate, endDate, userId, restart)
            val current =
                database.fetchRange(userId, startDate, endDate, zoneId, CalendarEvent.SyncStatus.needsSync)
            val plan = EventSyncPlanner.planSync(resp.events, current)
            log(
                "startDate: $startDate, endDate: $endDate\n" +
                        "events: ${resp.events.joinToString {
                            "{id:${it.id} sequence:${it.sequence}}"
                        }},\n" +
                        "to add ${plan.toSave.joinToString {
                            "{id:${it.id} sequence:${it.sequence}}"
                        }},\n" +
                        "to delete: ${plan.toDelete.joinToString { "{id:${it.realId} sequence:${it.sequence}}" }},\n"
            )
            // Deletions use each planned item's realId, not its id, and run before the saves.
            database.deleteEvents(userId, plan.toDelete.map { it.realId })
            database.saveEvents(userId, plan.toSave)
            resp.lastUpdateTs
        } catch (e: Throwable) {
            // Every Throwable is logged and rethrown, so callers still receive the original
            // exception.
            LogDispatcher.error("failed load events for user $userId", e)
            throw e
        }
    }

}
