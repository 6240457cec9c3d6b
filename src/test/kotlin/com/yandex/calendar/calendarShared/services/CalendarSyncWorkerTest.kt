/*
 * Runs the calendar sync worker and the sync starter under a real WorkManager whose two executors
 * are one single-thread pool, with fakes that count manual syncs and record analytics events. Two
 * flows stand in for the app's state: appIsActive, and config, whose import-calendar flag decides
 * whether the periodic sync is scheduled. setUp builds the starter and puts it and the sink in the
 * global Koin graph. tearDown stops that graph, then cancels all work and drains the executor
 * before clearing WorkManager.
 */
package com.yandex.calendar.calendarShared.services

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.analytics.background.BackgroundAnalyticsReporter
import app.analytics.background.BackgroundAnalyticsSink
import app.mapcall.MapSink
import app.sync2.Starter
import app.userconfig.UserConfigUseCaseImpl
import calendar.eventsync.EventSessionUpdatesService
import calendar.features.FeatureFlags
import calendar.features.UserConfig
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import app.localization.MonthSymbols
import app.localization.LocalizedName
import handlers.EmailProvider
import hooks.ValueSetter
import pushnotifications.NotificationPresenter
import pushnotifications.PushMessageReceiver
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CalendarSyncWorkerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Each analytics event as its name and parameter map, in the order sent.
     */
    private val events = mutableListOf<Pair<String, Map<*, *>?>>()
    /**
     * Counts manualSync calls, that is, the syncs the worker actually ran.
     */
    private var syncs = 0
    private val appIsActive = MutableStateFlow(false)
    /**
     * Null until a test sets one; the starter reads the flags through UserConfigUseCaseImpl.
     */
    private val config = MutableStateFlow<UserConfig?>(null)

    private val sessionUpdates = object : EventSessionUpdatesService {
        override fun start() = Unit
        override suspend fun manualSync() {
            syncs++
        }
    }
    private val analytics: BackgroundAnalyticsSink =
        BackgroundAnalyticsReporter(object : MapSink {
            override fun send(event: String, map: Map<String, Any?>?) {
                events += event to map
            }
        })
    private lateinit var starter: CalendarSyncStarter
    /**
     * Only one thread, so an empty task submitted here completes only after everything queued
     * before it.
     */
    private val background = Executors.newSingleThreadExecutor()

    @Before
    fun setUp() {
        WorkManagerImpl.setDelegate(null) // the app's start has made one; this test uses its own
        WorkManager.initialize(
            context,
            Configuration.Builder().setExecutor(background).setTaskExecutor(background).build(),
        )
        // Dispatchers.Unconfined runs the starter's coroutines on the calling thread until they
        // first suspend.
        starter = CalendarSyncStarter(
            context,
            sessionUpdates,
            appIsActive,
            UserConfigUseCaseImpl(config),
            CoroutineScope(Dispatchers.Unconfined),
            analytics,
        )
        // The worker's runs show up in syncs and events through the starter and sink held in this
        // global graph.
        startKoin {
            modules(module {
                single<Starter> { starter }
                single { analytics }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        // The periodic work's constraint tracking runs on WorkManager's serial queue over this
        // executor, and a cancelled tracker still starts: cancelled and drained to the end here, it
        // does not reach into the next test's context.
        WorkManager.getInstance(context).cancelAllWork().result.get(5, TimeUnit.SECONDS)
        val queue = WorkManagerImpl.getInstance(context).workTaskExecutor.serialTaskExecutor
        // Each empty task waits out everything submitted before it; the loop repeats while running
        // tasks have left more on the serial queue.
        do background.submit {}.get(5, TimeUnit.SECONDS) while (queue.hasPendingTasks())
        // WorkManager keeps its instance in a static field; each test starts a fresh one.
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * FeatureFlags takes 29 positional booleans, and only the 28th, importCalendar, varies; the
     * position alone ties the value to that flag.
     */
    private fun flags(importCalendar: Boolean) = FeatureFlags(
        false, false, false, false, false, false, false, false, false, false,
        false, false, false, false, false, false, false, false, false, false,
        false, false, false, false, false, false, false, importCalendar, false,
    )

    /**
     * Null when the unique work was never enqueued; after it is cancelled it is still found, as
     * CANCELLED.
     */
    private fun periodicState(): WorkInfo.State? =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork("calendar_periodic_sync")
            .get(5, TimeUnit.SECONDS).firstOrNull()?.state

    /**
     * Polls every 10 ms, idling the main looper each round, until the work finishes or 30 seconds
     * pass. Past the deadline the unfinished state is returned, so the caller's assertion fails
     * instead of hanging.
     */
    private fun runWorker(): WorkInfo.State {
        val request = OneTimeWorkRequestBuilder<CalendarSyncWorker>().build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request).result.get(5, TimeUnit.SECONDS)
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            ShadowLooper.idleMainLooper()
            val state = workManager.getWorkInfoById(request.id).get(5, TimeUnit.SECONDS)!!.state
            if (state.isFinished || System.currentTimeMillis() > deadline) return state
            Thread.sleep(10)
        }
    }

    @Test
    fun workerRunsOneSyncAndReportsIt() {
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker())
        assertEquals(1, syncs)
        assertEquals(
            listOf("background_task_start", "background_update_start", "background_update_complite"),
            events.map { it.first },
        )
    }

    @Test
    fun workerSkipsTheSyncWhileTheAppIsActive() {
        appIsActive.value = true
        // Skipping still counts as success: SUCCEEDED, with syncs left at 0.
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker())
        assertEquals(0, syncs)
    }

    @Test
    fun startSchedulesThePeriodicSyncOnlyWhenTheFlagIsOn() {
        config.value = UserConfig(flags(importCalendar = true))
        starter.start()
        assertEquals(WorkInfo.State.ENQUEUED, periodicState())
        // single fails if any event other than the registration was sent.
        assertEquals("background_tasks_registered" to mapOf("isRegistered" to true), events.single())

        // Starting again with the flag off cancels the same unique work, which then reads
        // CANCELLED.
        config.value = UserConfig(flags(importCalendar = false))
        starter.start()
        assertEquals(WorkInfo.State.CANCELLED, periodicState())
    }

    private val untranslated = object : MonthSymbols {
        override fun getSymbol(month: LocalizedName) = month.key
        override fun getSymbolAt(month: LocalizedName, index: Int) = month.key
        override fun getMonthsGenitive(abbreviated: Boolean) = emptyList<String>()
        override fun getMonthsStandalone(): List<*> = emptyList<String>()
        override fun getMonthsAbbreviation(isStandAlone: Boolean): List<*> = emptyList<String>()
        override fun getMonthsFull() = emptyList<String>()
        override fun getMonthsNarrow() = emptyList<String>()
    }

    @Test
    fun silentPushSchedulesTheSyncWork() {
        config.value = UserConfig(flags(importCalendar = true))
        // With the starter as background sync handler, a silent push goes through the same
        // scheduling as start().
        val receiver = PushMessageReceiver(
            pushTokenHandler = ValueSetter { },
            backgroundSyncHandler = starter,
            notificationDelegate = NotificationPresenter(context, EmailProvider { null }, untranslated),
            isBackgroundSyncEnabled = MutableStateFlow(true),
        )

        // Exactly the xiva and connectionId keys make a silent push; with the import flag on,
        // handling it leaves the periodic sync ENQUEUED.
        assertEquals(true, receiver.handle(mapOf("xiva" to "1", "connectionId" to "c1")))
        assertEquals(WorkInfo.State.ENQUEUED, periodicState())
    }
}
