package calendar.eventsync

import android.app.Application
import androidx.compose.ui.test.onAllNodesWithContentDescription
import app.calendar4.CalendarViewModel
import app.calendar4.MessageSource
import app.calendar4.NetworkType
import kotlinx.coroutines.flow.MutableStateFlow
import app.di5.SdkInitializer
import app.session.SessionSource
import app.calendar.screen.CalendarTabRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.dependencies.SdkDependencies
import sdk.dependencies.SdkStatus
import settings.TestSdk
import kotlin.time.Duration.Companion.hours

/**
 * Job 24: a message of the calendar's push stream makes the SDK sync the days around the tab's
 * day again, so an event made at the server meanwhile reaches the tab. The stream's messages are
 * handed in as the websocket client hands them (the SDK graph's own stream is opened at the push
 * address its config names, which no stand-in answers), to an update service joined as the SDK
 * graph joins it; its network reads offline, which keeps it from its own start and day-change
 * syncs, so only the message makes it sync.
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
        val sdk = SdkInitializer.getInstance().koin
        val status = sdk.get<SdkStatus>(named(SdkDependencies.Config.name))
        val pushes = Channel<Any?>(Channel.UNLIMITED)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            EventSyncManager(
                MessageSource.create(pushes.receiveAsFlow(), sdk.get<Json>()), sdk.get<SessionSource>().userStateOf,
                sdk.get(named(SdkDependencies.SdkTimeZone.name)), MutableStateFlow(NetworkType.NOT_CONNECTED), sdk.get(), sdk.get(),
                sdk.get<CalendarViewModel>().monthState, sdk.get(), status.appIsActive, scope,
            ).start()
            val zone = TimeZone.currentSystemDefault()
            val start = Clock.System.now().toLocalDateTime(zone).date.atStartOfDayIn(zone) + 3.hours
            TestSdk.apiServer().store.call("create-event", buildJsonObject {
                put("name", "Pushed planning")
                put("start", start.toString())
                put("end", (start + 1.hours).toString())
            })

            pushes.trySend(Result.success("""{"operation":"calendar_event_updated"}"""))

            tab.compose.waitUntil(30_000) {
                tab.compose.onAllNodesWithContentDescription("Pushed planning", substring = true).fetchSemanticsNodes().isNotEmpty()
            }
        } finally {
            scope.cancel()
        }
    }
}
