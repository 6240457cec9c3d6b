/*
 * Runs the calendar tab's screen in a ComponentActivity under Robolectric and checks where its
 * buttons and requests navigate. A rule chain starts the test SDK and a global Koin context
 * holding calendarTabModule, a Context and a file-backed preferences DataStore, all before the
 * compose rule launches the activity. tearDown clears the account, closes any restarted SDK, stops
 * Koin and clears the WorkManager delegate. Three tests point DiContainer.koinApplication at the
 * SDK's Koin application before setting content. The year test instead builds its own NavHost
 * around a shared CalendarViewModel and reads the tab's dates from the global Koin context.
 */
package app.calendar.screen

import android.app.Application
import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.calendar.di.calendarTabModule
import app.calendar.di.createMainViewModel
import app.calendar.eventsync.GetEventsUseCase
import calendar.pending.CalendarViewModel
import app.calendar.year.YearSchedule
import app.design.compose.DesignSystem
import app.di5.SdkInitializer
import app.holidays.GetHolidaysUseCase
import app.localization.LocalizedString
import app.localization.MonthSymbols
import app.strings.CalendarText
import app.strings.LayersText
import app.calendar.resources.localizedString
import app.calendar.strings.StringKey
import calendar.CalendarAccount
import calendar.CalendarPassportAccount
import calendar.DateKind
import calendar.event.CalendarEvent
import calendar.month.MonthInfo
import di.DiContainer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.TestSdk
import java.io.File
import app.network2.AppState
import app.session.SessionSource
import app.util3.EventScreenParams
import calendar.event.EventId
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import org.koin.core.qualifier.named
import sdk.dependencies.NavigationRouter
import sdk.dependencies.SdkDependencies
import standin.calendarapi.Answer
import kotlin.time.Duration.Companion.hours
import app.calendar4.CalendarViewModel as TabDates

/**
 * The calendar tab's own graph: its calendars button opens the layers graph's sheet, its settings
 * button the calendar settings; the year
 * list opens the month that is tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarTabGraphTest {

    /**
     * This launches ComponentActivity, so the chain below must register that activity with the
     * shadow package manager before this rule starts.
     */
    private val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * compose is no rule of its own here, only wrapped by the chain. The outer resource's before
     * therefore always runs before the activity is launched.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // Without this entry, Robolectric cannot resolve the activity that the compose rule
            // launches.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            // The SDK starts ahead of the global Koin context. The tests reach the SDK's own Koin
            // through SdkInitializer.getInstance(), apart from the context that startTab starts.
            TestSdk.start(app)
            startTab(app)
        }
    }).around(compose)

    private fun startTab(context: Context) {
        // The file name differs from schedule_tab.preferences_pb, which CalendarScheduleTest uses.
        val store = PreferenceDataStoreFactory.create { File(context.filesDir, "tab_graph.preferences_pb") }
        // startKoin sets the global context that GlobalContext.get() reads in the year test. It
        // has to be stopped in tearDown, because Koin refuses a second start while one is running.
        startKoin {
            modules(
                calendarTabModule,
                module {
                    single<Context> { context }
                    single<DataStore<Preferences>> { store }
                },
            )
        }
    }

    @After
    fun tearDown() {
        // The SDK-side state is reset before Koin stops, and the cleared WorkManager delegate
        // leaves no instance set for the next test.
        TestSdk.account.value = null
        TestSdk.restarted?.close()
        TestSdk.restarted = null
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * A getter, so each read resolves MonthSymbols from whatever SDK instance is current at that
     * moment.
     */
    private val symbols get() = SdkInitializer.getInstance().koin.get<MonthSymbols>()

    @Test
    fun calendarsButtonOpensTheLayersSheet() {
        // Assigned before setContent, so it holds the SDK's Koin application from the first
        // composition on.
        DiContainer.koinApplication = SdkInitializer.getInstance()
        compose.setContent { DesignSystem.theme(isDark = false) { AppCalendarScreen(emptyFlow()) } }

        compose.onNodeWithContentDescription(symbols.getSymbol(LayersText.ContentDescription)).performClick()
        compose.onNodeWithText(symbols.getSymbol(CalendarText.LAYERS_CALENDARS)).assertExists()
    }

    @Test
    fun settingsButtonOpensTheCalendarSettings() {
        TestSdk.account.value = CalendarAccount("token-42", CalendarPassportAccount(42L, DateKind.PROD, "Ann", "Lee", "Ann Lee", null, "ann@example.org", false, false))
        DiContainer.koinApplication = SdkInitializer.getInstance()
        // The settings label is read inside setContent's lambda and captured here for the lookup
        // after composition.
        var settings = ""
        compose.setContent {
            settings = localizedString(StringKey.SETTINGS)
            DesignSystem.theme(isDark = false) { AppCalendarScreen(emptyFlow()) }
        }
        compose.onNodeWithContentDescription(settings).performClick()
        compose.onNodeWithText(symbols.getSymbol(CalendarText.SETTINGS_TIMEZONE)).assertExists()
    }

    /**
     * An event the host asks the calendar to open (a deep link's or a push's
     * event) opens in the tab's event sheet, and the request is taken once.
     */
    @Test
    fun anEventTheHostAsksForOpensInTheSheet() {
        TestSdk.account.value = CalendarAccount("token-42", CalendarPassportAccount(42L, DateKind.PROD, "Ann", "Lee", "Ann Lee", null, "ann@example.org", false, false))
        DiContainer.koinApplication = SdkInitializer.getInstance()
        val sdk = SdkInitializer.getInstance().koin
        // Waits until the SDK's session holds 42L, the number given in the account above, before
        // the event is created on the server.
        compose.waitUntil(30_000) { sdk.get<SessionSource>().sessionStateOf.value == 42L }
        val start = Instant.parse("2030-03-04T09:00:00Z")
        val created = TestSdk.apiServer().store.call("create-event", buildJsonObject {
            put("name", "Design review")
            put("start", start.toString())
            put("end", (start + 1.hours).toString())
        }) as Answer.Ok
        // The server's answer carries showEventId, which the navigation request below wraps in a
        // plain EventId.
        val id = created.data.jsonObject.getValue("showEventId").jsonPrimitive.long
        compose.setContent { DesignSystem.theme(isDark = false) { AppCalendarScreen(emptyFlow()) } }

        // The request goes through the router registered under HandleNavigationEvent's name, not
        // through the screen's own UI.
        sdk.get<NavigationRouter>(named(SdkDependencies.HandleNavigationEvent.name))
            .navigate(EventScreenParams(EventId.createPlain(id)))

        compose.waitUntil(30_000) { compose.onAllNodesWithText("Design review").fetchSemanticsNodes().isNotEmpty() }
        // requestFlow back at null shows the request was taken after the sheet opened rather than
        // left pending.
        assertEquals(null, sdk.get<AppState>().requestFlow.value)
    }

    @Test
    fun yearListOpensTheTappedMonth() {
        // lateinit because the controller exists only after the first composition. It is read
        // after the click.
        lateinit var navController: NavHostController
        compose.setContent {
            navController = rememberNavController()
            // One view model, created through createMainViewModel, is handed down by
            // LocalCalendarViewModel. The month callback selects on that same instance before it
            // navigates.
            val shared: CalendarViewModel = viewModel { CalendarViewModel.createMainViewModel() }
            DesignSystem.theme(isDark = false) {
                CompositionLocalProvider(LocalCalendarViewModel provides shared) {
                    NavHost(navController, startDestination = CalendarRoute.Year.route) {
                        composable(CalendarRoute.Year.route) {
                            YearSchedule({ month ->
                                shared.selectMonth(month)
                                navController.navigate(CalendarRoute.Month.route)
                            }, navController)
                        }
                        // The month destination is empty, since the test checks only the route
                        // reached and the selected month.
                        composable(CalendarRoute.Month.route) {}
                    }
                }
            }
        }
        // The tab's dates come from the global Koin context started in the rule chain. The alias
        // TabDates keeps them apart from calendar.pending.CalendarViewModel.
        val dates = GlobalContext.get().get<TabDates>()
        // The shown year is read before the click, so the expected MonthInfo follows the state and
        // not the test's clock.
        val year = dates.monthInfoState.value.year
        compose.onNodeWithText(year.toString()).assertExists()

        // The first March on the list is the shown year's.
        compose.onAllNodesWithText(symbols.getSymbol(LocalizedString.MARCH))[0].performClick()
        // Lets the navigation and the selection settle before both are asserted.
        compose.waitForIdle()
        assertEquals(CalendarRoute.Month.route, navController.currentDestination?.route)
        // Passes only if the selection made on shared shows up in the dates read from Koin, as
        // month 3 of the year read earlier.
        assertEquals(MonthInfo(year, 3), dates.monthInfoState.value)
    }
}
