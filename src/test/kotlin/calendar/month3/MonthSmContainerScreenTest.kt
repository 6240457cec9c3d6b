package calendar.month3

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import api.query.AccountEnv
import app.analytics.Analytics
import app.calendar.screen.CalendarTabRule
import app.calendar.text.DateFormatContext
import app.calendar.time.formatDate
import app.calendar.time.isInCurrentYear
import app.datetime.DateFormats
import app.di5.SdkInitializer
import app.userconfig.ConfigRepository
import display.model.DensityStore
import display.model.ListDensity
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.TestSdk
import standin.calendarapi.Answer
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours

/**
 * The month view through the calendar tab: with the user config's month-sm flag on, the day title opens
 * the month list, whose detailed mode shows the day's events in the day's cell.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MonthSmContainerScreenTest {

    @get:Rule
    val tab = CalendarTabRule()

    @After
    fun tearDown() {
        // The month-sm flag and the detailed mode are the SDK graph's, which later tests share.
        TestSdk.apiServer().store.features.remove("enableMonthSm")
        runBlocking {
            val sdk = SdkInitializer.getInstance().koin
            sdk.get<ConfigRepository>().fetchAndSave("token-42", 42L, AccountEnv.values().first())
            sdk.get<DensityStore>().saveDensity(ListDensity.Compact)
        }
    }

    @Test
    fun theMonthListShowsTheDaysEventsInDetailedMode() {
        val sdk = SdkInitializer.getInstance().koin
        val server = TestSdk.apiServer()
        server.store.features["enableMonthSm"] = 1
        val zone = TimeZone.currentSystemDefault()
        val dayStart = Clock.System.now().toLocalDateTime(zone).date.atStartOfDayIn(zone)
        val start = dayStart + 10.hours
        // The day's cell shows only its first few events: the events earlier tests of the process
        // left on the day (the stand-in and the signed-in user are shared) are deleted first.
        val earlier = server.store.call("get-events", buildJsonObject {
            put("from", dayStart.toString())
            put("to", (dayStart + 1.days).toString())
        }) as Answer.Ok
        earlier.data.jsonObject["events"]!!.jsonArray.forEach { event ->
            server.store.call("delete-event", buildJsonObject { put("id", event.jsonObject["id"]!!.jsonPrimitive.long) })
        }
        server.store.call("create-event", buildJsonObject {
            put("name", "Standup")
            put("start", start.toString())
            put("end", (start + 1.hours).toString())
        })
        // Signed in once the server has both: the config and events the sign-in fetches have them.
        tab.signIn()
        runBlocking {
            sdk.get<ConfigRepository>().fetchAndSave("token-42", 42L, AccountEnv.values().first())
            sdk.get<DensityStore>().saveDensity(ListDensity.Middle)
        }
        tab.startTab("month_tab", extra = module {
            single<Analytics> {
                object : Analytics {
                    override fun reportEvent(name: String, params: Map<String, Any?>?) = Unit
                    override fun reportError(name: String, message: String?, e: Throwable?) = Unit
                }
            }
        })
        tab.showTab()

        // The day title opens the month.
        val now = Clock.System.now()
        val locale = tab.context.resources.configuration.locales[0]
        val title = formatDate(now, DateFormats.dayTitle(DateFormatContext(locale)), isInCurrentYear(zone, now))
        tab.compose.onNode(hasText(title) and hasClickAction()).performClick()

        tab.compose.waitUntil(30_000) { tab.compose.onAllNodesWithText("Standup").fetchSemanticsNodes().isNotEmpty() }
    }
}
