/*
 * Boots the test SDK with a signed-in account and starts a separate global Koin holding
 * calendarTabModule, a Context and a file-backed preference store. It then stores an event that
 * starts now, builds a 3-day GridViewModel and polls its grid data until that event shows. Two
 * containers are involved: the SDK's own, reached through SdkInitializer, and the global one
 * started here. tearDown stops the global one and clears the WorkManager delegate.
 */
package app.di6

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.calendar.data.EventDatabase
import app.calendar.di.calendarTabModule
import app.calendar2.GridViewModel
import app.di5.SdkInitializer
import app.session.SessionSource
import calendar.CalendarAccount
import calendar.CalendarPassportAccount
import calendar.DateKind
import calendar.event.EventCreate
import calendar.event.EventType
import kotlinx.datetime.Clock
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.TestSdk
import java.io.File
import kotlin.time.Duration.Companion.hours

/**
 * The 3-day grid, built by its factory from the SDK graph and the tab's date holder, shows
 * the signed-in user's event of today.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduleFactoriesTest {

    @After
    fun tearDown() {
        // startKoin fails if a global Koin is already running, so the global Koin has to be
        // stopped after each test.
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Holds the last grid data seen, only so that a timeout message can show it.
     */
    private var state: Any? = null

    /**
     * Polls on the test thread: each round checks the condition, fails once 30 s have passed,
     * drains the main looper so posted work runs, then sleeps 20 ms.
     */
    private fun awaitMain(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("not reached in 30 s: $state", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theGridShowsTodaysEvent() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestSdk.account.value = CalendarAccount("token", CalendarPassportAccount(UID, DateKind.PROD, "Ann", null, null, null, "ann@example.org", false, false))
        TestSdk.start(context)
        startKoin {
            modules(calendarTabModule, module {
                single<Context> { context }
                // The preference file has a name of its own, so it does not share data with other
                // stores in the same files directory.
                single<DataStore<Preferences>> { PreferenceDataStoreFactory.create { File(context.filesDir, "grid_factory.preferences_pb") } }
            })
        }
        // The event is stored under UID, so the session must hold UID before the insert.
        awaitMain { SdkInitializer.getInstance().koin.get<SessionSource>().sessionStateOf.value == UID }
        // The event starts at the current instant, which is what the grid is expected to cover as
        // today.
        val now = Clock.System.now()
        runBlocking {
            SdkInitializer.getInstance().koin.get<EventDatabase>()
                .insertUserEvent(UID, EventCreate(EventCreate.createId(), EventType.USER, now, now + 1.hours, name = "Planning", attachments = null))
        }

        val grid = GridViewModel.create(3)

        // Every day's positioned events are flattened, so the event passes wherever the grid
        // places it.
        awaitMain { state = grid.gridData.value; grid.gridData.value.values.any { day -> day.positionedEvents.flatten().any { it.event.name == "Planning" } } }
    }

    private companion object {
        const val UID = 4_200L
    }
}
