package calendar.month3

import android.app.Application
import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import api.query.AccountEnv
import app.analytics.Analytics
import app.calendar.di.calendarTabModule
import app.calendar.eventsync.GetEventsUseCase
import app.calendar.screen.AppCalendarScreen
import app.calendar.text.DateFormatContext
import app.calendar.time.formatDate
import app.calendar.time.isInCurrentYear
import app.datetime.DateFormats
import app.design.compose.DesignSystem
import app.di5.SdkInitializer
import app.session.SessionSource
import app.userconfig.ConfigRepository
import calendar.CalendarAccount
import calendar.CalendarPassportAccount
import calendar.DateKind
import calendar.event.CalendarEvent
import display.model.DensityStore
import display.model.ListDensity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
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
 * Job 17 through the calendar tab: with the user config's month-sm flag on, the day title opens
 * the month list, whose detailed mode shows the day's events in the day's cell.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MonthSmContainerScreenTest {

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    @After
    fun tearDown() {
        stopKoin()
        // The month-sm flag and the detailed mode are the SDK graph's, which later tests share.
        TestSdk.apiServer().store.features.remove("enableMonthSm")
        runBlocking {
            val sdk = SdkInitializer.getInstance().koin
            sdk.get<ConfigRepository>().fetchAndSave("token-42", 42L, AccountEnv.values().first())
            sdk.get<DensityStore>().saveDensity(ListDensity.Compact)
        }
        TestSdk.account.value = null
        TestSdk.restarted?.close()
        TestSdk.restarted = null
    }

    @Test
    fun theMonthListShowsTheDaysEventsInDetailedMode() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestSdk.account.value = CalendarAccount("token-42", CalendarPassportAccount(42L, DateKind.PROD, "Ann", "Lee", "Ann Lee", null, "ann@example.org", false, false))
        TestSdk.start(context)
        val sdk = SdkInitializer.getInstance().koin
        compose.waitUntil(30_000) { sdk.get<SessionSource>().sessionStateOf.value == 42L }
        val server = TestSdk.apiServer()
        server.store.features["enableMonthSm"] = 1
        val zone = TimeZone.currentSystemDefault()
        val start = Clock.System.now().toLocalDateTime(zone).date.atStartOfDayIn(zone) + 10.hours
        server.store.call("create-event", buildJsonObject {
            put("name", "Standup")
            put("start", start.toString())
            put("end", (start + 1.hours).toString())
        })
        runBlocking {
            sdk.get<ConfigRepository>().fetchAndSave("token-42", 42L, AccountEnv.values().first())
            sdk.get<DensityStore>().saveDensity(ListDensity.Middle)
        }
        val store = PreferenceDataStoreFactory.create { File(context.filesDir, "month_tab.preferences_pb") }
        startKoin {
            modules(
                calendarTabModule,
                module {
                    single<Context> { context }
                    single<DataStore<Preferences>> { store }
                    single<Analytics> {
                        object : Analytics {
                            override fun reportEvent(name: String, params: Map<String, Any?>?) = Unit
                            override fun reportError(name: String, message: String?, e: Throwable?) = Unit
                        }
                    }
                    single<GetEventsUseCase> {
                        object : GetEventsUseCase {
                            override fun observeEvents(start: Instant, end: Instant, timeZone: TimeZone): Flow<List<CalendarEvent>> =
                                flowOf(emptyList())
                        }
                    }
                },
            )
        }
        compose.setContent { DesignSystem.theme(isDark = false) { AppCalendarScreen(emptyFlow()) } }

        // The day title opens the month.
        val now = Clock.System.now()
        val locale = context.resources.configuration.locales[0]
        val title = formatDate(now, DateFormats.dayTitle(DateFormatContext(locale)), isInCurrentYear(zone, now))
        compose.onNode(hasText(title) and hasClickAction()).performClick()

        compose.waitUntil(30_000) { compose.onAllNodesWithText("Standup").fetchSemanticsNodes().isNotEmpty() }
    }
}
