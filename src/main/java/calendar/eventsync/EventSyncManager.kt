/*
 * Starts calendar event syncs from four triggers: connectivity, app-active, account and time zone
 * changes; selected-week changes; explicit update requests; and websocket messages. Each trigger
 * goes through launchSyncJob or launchFullSyncJob, which keep at most one active job of each kind
 * in defaultScope. Both run performSync, which serializes runs with syncMutex and waits until the
 * data service reports no sync running. It then adds day offsets to the selected day's
 * week-of-year value and passes the results to the repository.
 */
package calendar.eventsync

import api.query.CurrentAccount
import app.calendar4.MessageSource
import app.calendar4.NetworkType
import app.merge.CalendarSyncDataService
import app.time.period.Instant2
import app.time.period.ZoneId
import app.time3.TimeZoneUtils
import app.dalnotro.DalnoTroRepository
import app.websocket.WebSocketEvent
import calendar.refresh.EventUpdateSource
import calendar.refresh.EventUpdateSource.UpdateReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.LogDispatcher

class EventSyncManager(
    private val websocketListener: MessageSource,
    private val currentAccount: StateFlow<CurrentAccount?>,
    private val timeZone: StateFlow<ZoneId>,
    private val networkState: StateFlow<NetworkType>,
    private val calendarUpdateDataService: CalendarSyncDataService,
    private val syncEventUseCase: DalnoTroRepository,
    private val selectedDay: StateFlow<Instant2>,
    private val updateCalendarEventsService: EventUpdateSource,
    private val appIsActive: StateFlow<Boolean>,
    private val defaultScope: CoroutineScope,
) : EventSessionUpdatesService {

    companion object {
        /**
         * For a week-of-year value of 10 these give 10, 11, 9, 12, 8, 13, 14.
         */
        private val defaultDayOffsets = listOf<Int>(0, 1, -1, 2, -2, 3, 4)
        /**
         * For a week-of-year value of 10 these give 10, 11, 9.
         */
        private val fallbackDayOffsets = listOf<Int>(0, 1, -1)
    }

    /**
     * Job started by launchSyncJob; while it is active, further launchSyncJob calls are dropped.
     */
    private var pendingSyncJob: Job? = null
    /**
     * Job started by launchFullSyncJob; launchSyncJob cancels it before starting its own job.
     */
    private var initialSyncJob: Job? = null
    private val syncMutex = Mutex()

    private fun observeInitialSync() {
        // combine re-emits on every change of any of the four inputs once all have a value, so
        // each such change while connected, active and signed in requests a sync.
        combine(
            networkState.map { it.isConnected() },
            appIsActive,
            currentAccount,
            timeZone
        ) { networkActive, appActive, account, timeZone ->
            if (appActive && networkActive && account != null) {
                log("initial sync")
                launchSyncJob(timeZone, true)
            }
        }
            .launchIn(defaultScope)
    }

    private fun log(msg: String) {
        LogDispatcher.debug("EventUpdates: $msg")
    }

    private fun observeSelectedDay() {
        selectedDay
            .map { TimeZoneUtils.weekOfYear(it, timeZone.value) }
            .distinctUntilChanged()
            .onEach { selected ->
                log("selectedDay changed to $selected")
                // The network is read only at the moment of change, so week changes made offline
                // are dropped, not replayed later.
                if (networkState.value.isConnected()) {
                    launchFullSyncJob(timeZone.value, false)
                }
            }
            .launchIn(defaultScope)
    }

    private fun observeSyncRequests() {
        updateCalendarEventsService
            .updates()
            .map { it?.reason }
            .filterNotNull()
            .conflate()
            .onEach {
                log("sync because of $it")
                when (it) {
                    // User-driven refreshes pass force as true; the other reasons pass false.
                    UpdateReason.CalendarTabRefreshed, UpdateReason.PullToRefresh -> launchFullSyncJob(
                        timeZone.value, true
                    )
                    UpdateReason.RecurrenceEventUpdated,
                    UpdateReason.LayerUpdatedWithApplyNotifications,
                    UpdateReason.LayerDeleted -> launchSyncJob(
                        timeZone.value, false
                    )
                }
            }
            .launchIn(defaultScope)
    }

    private fun observeRawEvents() {
        websocketListener
            .flow
            .onEach {
                log("rawEvent $it")
            }
            .filter { it is WebSocketEvent.Message }
            .conflate()
            .onEach {
                log("xiva sync")
                launchFullSyncJob(timeZone.value, false)
            }
            .launchIn(defaultScope)
    }

    private suspend fun performSync(dayOffsets: List<Int>, timeZone: ZoneId, force: Boolean) {
        syncMutex.withLock {
            // Waiting inside the lock also holds back the runs queued behind this one.
            waitForSynchronization()

            // The time zone passed in at launch is used, not the current one.
            val currentWeekOfYear = TimeZoneUtils.weekOfYear(selectedDay.first(), timeZone)
            val dates = dayOffsets.map { currentWeekOfYear + it }
            log("sync started: ${dates.joinToString()}")

            syncEventUseCase.syncEvents(dates, timeZone, force)
            log("sync finished")
        }
    }

    private fun launchSyncJob(timeZone: ZoneId, force: Boolean) {
        // A request arriving while a job is active is dropped, along with its force flag.
        if (pendingSyncJob?.isActive == true) {
            return
        }

        // The full-sync job is cancelled even if it is suspended on the mutex or on the wait.
        initialSyncJob?.cancel()
        pendingSyncJob = defaultScope.launch {
            performSync(defaultDayOffsets, timeZone, force)
        }
    }

    private fun launchFullSyncJob(timeZone: ZoneId, force: Boolean) {
        // This path does not cancel pendingSyncJob, so both jobs may queue on the mutex.
        if (initialSyncJob?.isActive == true) {
            return
        }

        initialSyncJob = defaultScope.launch {
            performSync(fallbackDayOffsets, timeZone, force)
        }
    }

    private suspend fun waitForSynchronization() {
        log("Has to wait synchronization ${calendarUpdateDataService.syncing.value}")
        // Returns at once if syncing is already false.
        calendarUpdateDataService.syncing.first { it.not() } // wait until no synchronization is running
    }

    override suspend fun manualSync() {
        log("manual sync")
        // Runs in the caller's coroutine and bypasses both job checks, but still queues on the
        // mutex.
        performSync(defaultDayOffsets, timeZone.value, false)
    }

    override fun start() {
        // Each call launches a new set of collectors, so calling start twice doubles every
        // trigger.
        observeInitialSync()
        observeSelectedDay()
        observeRawEvents()
        observeSyncRequests()
    }
}
