package app.calendar.screen

import android.app.Application
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.calendar.di.CALENDAR_ENABLED
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import androidx.compose.ui.test.onAllNodesWithContentDescription
import app.di5.SdkInitializer
import app.model.NetworkState
import app.network2.AppState
import kotlinx.datetime.Clock
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import settings.TestSdk
import kotlin.time.Duration.Companion.hours
import kotlinx.datetime.TimeZone
import kotlinx.datetime.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.calendar.eventsync.GetEventsUseCase
import org.koin.core.context.GlobalContext
import java.util.concurrent.atomic.AtomicBoolean
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * While the calendar cannot be shown, the calendar tab shows its error screen; Reload
 * loads the calendar again and can be pressed again once that is over, and the tab goes back to
 * the schedule when the calendar comes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarErrorScreenTest {

    @get:Rule
    val tab = CalendarTabRule()
    private val compose get() = tab.compose

    private val enabled = MutableStateFlow(false)

    @Test
    fun unavailableCalendarShowsTheErrorScreenWithReload() {
        tab.startTab("error_tab", extra = module { single<StateFlow<Boolean>>(CALENDAR_ENABLED) { enabled } })
        tab.showTab()
        compose.waitForIdle()

        compose.onNodeWithText("Reload").assertIsEnabled().performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Reload").assertIsEnabled()

        enabled.value = true
        compose.waitForIdle()
        assertEquals(0, compose.onAllNodesWithText("Reload").fetchSemanticsNodes().size)
    }

    /**
     * While the device is offline the tab's top bar says so; back online the SDK syncs
     * again, the label goes, and the day shows the event made at the server meanwhile.
     */
    @Test
    fun offlineTabSaysSoAndCatchesUpWhenBackOnline() {
        val zone = TimeZone.currentSystemDefault()
        val morning = Clock.System.now().toLocalDateTime(zone).date.atStartOfDayIn(zone)
        fun create(name: String, at: Instant) = TestSdk.apiServer().store.call("create-event", buildJsonObject {
            put("name", name)
            put("start", at.toString())
            put("end", (at + 1.hours).toString())
        })
        // The sign-in's sync takes the weeks around today, four weeks ahead last.
        val lastWeek = morning + (28 * 24).hours
        create("Online planning", lastWeek + 1.hours)
        tab.signIn()
        tab.startTab("offline_tab")
        tab.showTab()
        val synced = AtomicBoolean()
        val watch = CoroutineScope(Dispatchers.Default).launch {
            GlobalContext.get().get<GetEventsUseCase>().observeEvents(lastWeek, lastWeek + 24.hours, zone)
                .first { events -> events.any { it.name == "Online planning" } }
            synced.set(true)
        }
        compose.waitUntil(30_000) { synced.get() }
        watch.cancel()
        val appState = SdkInitializer.getInstance().koin.get<AppState>()

        appState.setNetworkState(NetworkState.NOT_CONNECTED)
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Offline").fetchSemanticsNodes().isNotEmpty() }
        create("Offline review", morning + 2.hours)
        appState.setNetworkState(NetworkState.WIFI)

        compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("Offline review", substring = true).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, compose.onAllNodesWithText("Offline").fetchSemanticsNodes().size)
    }
}
