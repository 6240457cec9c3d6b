package calendar.eventsync

import android.app.Application
import androidx.compose.ui.test.onAllNodesWithContentDescription
import app.di5.SdkInitializer
import app.merge.CalendarSyncDataService
import app.calendar.screen.CalendarTabRule
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.TestSdk
import kotlin.time.Duration.Companion.hours

/**
 * Signed in and online, with the host's VPN check the app gets (none to wait for), the SDK
 * graph's push stream opens over TLS at the push stand-in its config's setting names and gets a
 * message; its update service syncs the days around the tab's day again, so an event
 * made at the server meanwhile reaches the tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveUpdatesTest {

    @get:Rule
    val tab = CalendarTabRule()

    @Test
    fun aPushedMessageBringsTheServersNewEventToTheTab() {
        tab.signIn()
        tab.startTab("live_tab")
        tab.showTab()
        val push = checkNotNull(TestSdk.pushServer)
        tab.compose.waitUntil(30_000) { push.subscriptions.any { "user=${CalendarTabRule.UID}" in it } && push.sockets.isNotEmpty() }
        assertTrue(push.subscriptions.last(), push.subscriptions.last().startsWith("/v2/subscribe/websocket?client="))
        val syncing = SdkInitializer.getInstance().koin.get<CalendarSyncDataService>().syncing
        tab.compose.waitUntil(30_000) { !syncing.value }
        val zone = TimeZone.currentSystemDefault()
        val start = Clock.System.now().toLocalDateTime(zone).date.atStartOfDayIn(zone) + 3.hours
        TestSdk.apiServer().store.call("create-event", buildJsonObject {
            put("name", "Pushed planning")
            put("start", start.toString())
            put("end", (start + 1.hours).toString())
        })

        assertTrue(push.push("""{"operation":"calendar_event_updated"}"""))

        // An earlier test's socket of the same user may still be open beside this session's, which
        // may open just after the first push: the message is pushed again every 2 s until it lands.
        var pushedAt = System.currentTimeMillis()
        tab.compose.waitUntil(30_000) {
            if (System.currentTimeMillis() - pushedAt > 2_000) {
                push.push("""{"operation":"calendar_event_updated"}""")
                pushedAt = System.currentTimeMillis()
            }
            tab.compose.onAllNodesWithContentDescription("Pushed planning", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
    }
}
