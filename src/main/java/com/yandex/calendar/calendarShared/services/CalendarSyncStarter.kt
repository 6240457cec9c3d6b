/*
 * Decides whether periodic background calendar sync should run each time start is called. It reads
 * the first value the user config flow emits, inside the given coroutine scope. When the Android
 * import feature flag is on, it schedules CalendarSyncWorker with the analytics sink. Otherwise it
 * cancels any scheduled work, so each call leaves WorkManager matching the flag value it read.
 */
package com.yandex.calendar.calendarShared.services

import app.userconfig.UserConfigUseCase
import android.content.Context
import app.analytics.background.BackgroundAnalyticsSink
import app.sync2.BackgroundSyncHandler
import calendar.eventsync.EventSessionUpdatesService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import logging.LogDispatcher

class CalendarSyncStarter(
    private val context: Context,
    eventSessionUpdatesService: EventSessionUpdatesService,
    appIsActive: StateFlow<Boolean>,
    private val userConfigUseCase: UserConfigUseCase,
    private val coroutineScope: CoroutineScope,
    private val backgroundSyncReportUseCase: BackgroundAnalyticsSink,
) : BackgroundSyncHandler(eventSessionUpdatesService, appIsActive) {

    override fun start() {
        coroutineScope.launch {
            // A config flow that completes without emitting, or a null flags object, counts as
            // disabled.
            val needWork = userConfigUseCase.config.firstOrNull()
                ?.featureFlags
                ?.isEnableImportCalendarAndroid
                ?: false

            if (needWork) {
                LogDispatcher.debug("Starting Android periodic sync service via WorkManager", tag = "Background Sync")
                CalendarSyncWorker.schedule(context, backgroundSyncReportUseCase)
            } else {
                CalendarSyncWorker.cancel(context)
            }
        }
    }
}
