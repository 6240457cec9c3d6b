package app.schedule

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import app.calendar.di.calendarTabModule
import app.calendar.ui2.CalendarItem
import app.calendar.ui2.EventUiImpl
import app.di5.SdkInitializer
import app.model.ConnectionState
import app.model.NetworkState
import app.network2.AppState
import app.di6.createScheduleViewModel
import app.session.SessionSource
import calendar.CalendarAccount
import calendar.CalendarPassportAccount
import calendar.DateKind
import calendar.event.EventId
import calendar.layer.EventColor
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.TestSdk
import standin.calendarapi.Answer
import java.io.File
import java.time.Duration
import kotlin.time.Duration.Companion.hours

/**
 * Job 23: an event resized in the day grid (its bottom handle dragged an hour down) is kept as a
 * pending change with its message, and saved on the server once it has stood for five seconds;
 * the schedule's view model is built the way the tab builds it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduleResizeTest {

    @After
    fun tearDown() {
        stopKoin()
        TestSdk.account.value = null
        TestSdk.restarted?.close()
        TestSdk.restarted = null
    }

    private fun <T> await(read: () -> T, until: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val value = read()
            if (until(value)) return value
            Thread.sleep(20)
        }
        return read()
    }

    @Test
    fun aResizedEventIsSavedOnTheServerAfterFiveSeconds() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestSdk.start(context)
        SdkInitializer.getInstance().koin.get<AppState>().setNetworkState(NetworkState.WIFI)
        // In the foreground, as the app's activity reports on resume (an earlier test may have left it paused).
        SdkInitializer.getInstance().koin.get<AppState>().setConnectionState(ConnectionState.Active)
        val server = TestSdk.apiServer()
        val zone = TimeZone.currentSystemDefault()
        val start = Clock.System.now().toLocalDateTime(zone).date.atStartOfDayIn(zone) + 9.hours
        val created = server.store.call("create-event", buildJsonObject {
            put("name", "Resized review")
            put("start", start.toString())
            put("end", (start + 1.hours).toString())
        }) as Answer.Ok
        val id = created.data.jsonObject.getValue("showEventId").jsonPrimitive.long
        TestSdk.account.value = CalendarAccount("token-42", CalendarPassportAccount(42L, DateKind.PROD, "Ann", "Lee", "Ann Lee", null, "ann@example.org", false, false))
        await({ SdkInitializer.getInstance().koin.get<SessionSource>().sessionStateOf.value }) { it == 42L }
        val store = PreferenceDataStoreFactory.create { File(context.filesDir, "resize_tab.preferences_pb") }
        startKoin {
            modules(calendarTabModule, module {
                single<Context> { context }
                single<DataStore<Preferences>> { store }
            })
        }
        val viewModel = CalendarViewModel.createScheduleViewModel()
        val event = EventUiImpl(
            id = EventId.createPlain(id), name = "Resized review", instanceStartTs = start, start = start,
            end = start + 1.hours, description = null, color = "#3b82f6", icon = EventColor.BLUE, reminder = null,
            isMultilayer = false, isAllDay = false, isEditable = true, isLoading = false,
            isHiddenCalendarOwner = false, isDone = false, type = CalendarItem.Kind.EVENT,
        )

        viewModel.resizeEvent(event, 0f, 1f)

        assertNotNull(await({ viewModel.uiStateFlow.value.showPendingEventChangeMessage }) { it != null })
        fun storedEnd() = ((server.store.call("get-event", buildJsonObject { put("eventId", id) }) as Answer.Ok)
            .data.jsonObject.getValue("endTs").jsonPrimitive.content).let(Instant::parse)
        // Nothing is sent while the change can still be taken back.
        assertEquals(start + 1.hours, storedEnd())
        assertEquals(start + 2.hours, await({ storedEnd() }) { it == start + 2.hours })
    }
}
