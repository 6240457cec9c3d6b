/*
 * Runs a calendar sync in the background through WorkManager and reports each phase to an
 * analytics sink. The companion's schedule enqueues one named periodic request every 12 hours,
 * which needs a connected network and a battery that is not low. Cancel removes that request by
 * the same name. WorkManager builds the worker itself, so the worker pulls its sync starter and
 * analytics sink from Koin rather than its constructor, and then calls doWork.
 */
package com.yandex.calendar.calendarShared.services

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.analytics.background.BackgroundAnalyticsSink
import app.sync2.Starter
import logging.LogDispatcher
import org.koin.java.KoinJavaComponent.inject
import java.util.concurrent.TimeUnit

class CalendarSyncWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    /**
     * Resolved lazily from Koin on first access, because WorkManager constructs the worker with
     * only a context and parameters.
     */
    private val syncService by inject<Starter>(Starter::class.java)
    private val backgroundSyncReportUseCase by inject<BackgroundAnalyticsSink>(BackgroundAnalyticsSink::class.java)

    override suspend fun doWork(): Result {
        LogDispatcher.debug("CalendarSyncWorker doWork started", tag = "Background Sync")
        backgroundSyncReportUseCase.onTaskStarted()
        try {
            backgroundSyncReportUseCase.onUpdateStarted()
            syncService.sync()
            LogDispatcher.debug("CalendarSyncWorker completed successfully", tag = "Background Sync")
            backgroundSyncReportUseCase.onUpdateCompleted()
            return Result.success()
        } catch (e: Exception) {
            LogDispatcher.error("CalendarSyncWorker failed", e, "Background Sync")
            backgroundSyncReportUseCase.onUpdateError(e.message ?: "Unknown error")
            return Result.failure()
        }
    }

    companion object {
        fun schedule(context: Context, backgroundSyncReportUseCase: BackgroundAnalyticsSink) {
            LogDispatcher.debug("Starting periodic sync via WorkManager", tag = "Background Sync")

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build()

            val workRequest = PeriodicWorkRequestBuilder<CalendarSyncWorker>(
                720, // 12 hours in minutes
                TimeUnit.MINUTES,
            )
                .setConstraints(constraints)
                .addTag(TAG)
                .build()

            try {
                WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    TAG,
                    ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                    workRequest,
                )
                LogDispatcher.debug("Periodic sync scheduled via WorkManager", tag = "Background Sync")
                backgroundSyncReportUseCase.onTasksRegistered(true)
            } catch (e: Exception) {
                LogDispatcher.error("Failed to schedule periodic sync", e, "Background Sync")
                backgroundSyncReportUseCase.onTasksRegistered(false)
            }
        }

        fun cancel(context: Context) {
            LogDispatcher.debug("Stopping periodic sync via WorkManager", tag = "Background Sync")
            WorkManager.getInstance(context).cancelUniqueWork(TAG)
        }

        private const val TAG = "calendar_periodic_sync"
    }
}
