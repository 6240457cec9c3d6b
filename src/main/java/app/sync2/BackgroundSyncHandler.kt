/*
 * Logs each background sync request and runs a manual event session sync only while the app is
 * inactive.
 */
package app.sync2

import calendar.eventsync.EventSessionUpdatesService
import kotlinx.coroutines.flow.StateFlow
import logging.LogDispatcher

abstract class BackgroundSyncHandler(
    private val eventSessionUpdatesService: EventSessionUpdatesService,
    private val appIsActive: StateFlow<Boolean>
) : Starter {

    /**
     * The active flag is read once per call, so a request made while the app is active is dropped,
     * not queued.
     */
    override suspend fun sync() {
        LogDispatcher.debug("Background sync requested", tag = "Background Sync")
        // Only sync while the app is not in the foreground
        if (appIsActive.value.not()) {
            eventSessionUpdatesService.manualSync()
        }
    }
}
