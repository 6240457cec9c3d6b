package app.calendar.screen

import android.app.Application
import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import app.calendar.di.calendarTabModule
import app.calendar.eventsync.GetEventsUseCase
import app.design.compose.DesignSystem
import calendar.event.CalendarEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.unit.dp
import kotlinx.datetime.minus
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
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import app.di5.SdkInitializer
import app.model.ConnectionState
import app.model.NetworkState
import app.network2.AppState
import app.session.SessionSource
import calendar.CalendarAccount
import calendar.CalendarPassportAccount
import calendar.DateKind
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import standin.calendarapi.Answer
import java.io.File
import androidx.compose.ui.test.hasText
import app.calendar.text.DateFormatContext
import app.calendar.time.formatDate
import app.calendar.time.isInCurrentYear
import kotlin.time.Duration.Companion.days
import app.datetime.DateFormats
import app.localization.MonthSymbols
import app.repository.EditUserSettingsRepository
import app.strings.CalendarText
import com.yandex.calendar.util.TimeZoneBroadcastReceiver
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.koin.core.qualifier.named
import sdk.dependencies.SdkDependencies
import kotlin.time.Duration.Companion.hours

/** The calendar tab's day destination, with events kept by the stand-in calendar API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarScheduleTest {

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
        TestSdk.account.value = null
        TestSdk.restarted?.close()
        TestSdk.restarted = null
    }

    private fun startTab(context: Context) {
        val store = PreferenceDataStoreFactory.create { File(context.filesDir, "schedule_tab.preferences_pb") }
        startKoin {
            modules(
                calendarTabModule,
                module {
                    single<Context> { context }
                    single<DataStore<Preferences>> { store }
                    single<app.analytics.Analytics> {
                        object : app.analytics.Analytics {
                            override fun reportEvent(name: String, params: Map<String, Any?>?) = Unit
                            override fun reportError(name: String, message: String?, e: Throwable?) = Unit
                        }
                    }
                },
            )
        }
    }

    /**
     * Signs in on a device that is online, with the app in the foreground (as the app's activity
     * reports on resume; an earlier test may have left it paused): the SDK then syncs the events
     * around today into its store, which the pages read.
     */
    private fun signIn(context: Context) {
        TestSdk.start(context)
        // The user's zone, which the grid draws in, is the device's, so the grid's today is the test's.
        TestSdk.apiServer().store.call("do-update-user-settings", buildJsonObject { put("tz", TimeZone.currentSystemDefault().id) })
        SdkInitializer.getInstance().koin.get<AppState>().setNetworkState(NetworkState.WIFI)
        SdkInitializer.getInstance().koin.get<AppState>().setConnectionState(ConnectionState.Active)
        TestSdk.account.value = CalendarAccount("token-42", CalendarPassportAccount(42L, DateKind.PROD, "Ann", "Lee", "Ann Lee", null, "ann@example.org", false, false))
        TestSdk.start(context)
        compose.waitUntil(30_000) { SdkInitializer.getInstance().koin.get<SessionSource>().sessionStateOf.value == 42L }
    }

    private fun createOnServer(name: String, start: Instant, description: String? = null): Long {
        val created = TestSdk.apiServer().store.call("create-event", buildJsonObject {
            put("name", name)
            description?.let { put("description", it) }
            put("start", start.toString())
            put("end", (start + 1.hours).toString())
        }) as Answer.Ok
        return created.data.jsonObject.getValue("showEventId").jsonPrimitive.long
    }

    private fun cell(name: String) = compose.onNodeWithContentDescription(name, substring = true)

    private fun awaitCell(name: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription(name, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The tab opens on the day's page of the one-day pager (its hour grid) with
     * the day's events; Next turns to the next day's page, and Today comes back to today.
     */
    @Test
    fun theDaysEventsAreShownAndNextShowsTheNextDays() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestSdk.start(context)
        val zone = TimeZone.currentSystemDefault()
        val today = Clock.System.now().toLocalDateTime(zone).date.atStartOfDayIn(zone)
        val tomorrow = Clock.System.now().toLocalDateTime(zone).date.plus(DatePeriod(days = 1)).atStartOfDayIn(zone)
        createOnServer("Grid standup", today + 1.hours)
        createOnServer("Grid review", tomorrow + 1.hours)
        signIn(context)
        startTab(context)
        compose.setContent { DesignSystem.theme(isDark = false) { AppCalendarScreen(emptyFlow()) } }

        awaitCell("Grid standup")
        cell("Grid standup").assertIsDisplayed()

        compose.onNodeWithContentDescription("Next").performClick()
        awaitCell("Grid review")
        compose.waitUntil(30_000) { runCatching { cell("Grid review").assertIsDisplayed() }.isSuccess }
        cell("Grid standup").assertIsNotDisplayed()

        // The top bar and the pager both offer Today; either selects today.
        compose.onAllNodesWithText("Today")[0].performClick()
        compose.waitUntil(30_000) { runCatching { cell("Grid standup").assertIsDisplayed() }.isSuccess }
    }

    /** A tapped event of the schedule opens in the event sheet, which reads it from the server. */
    @Test
    fun aTappedEventOpensInTheSheet() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestSdk.start(context)
        val zone = TimeZone.currentSystemDefault()
        val start = Clock.System.now().toLocalDateTime(zone).date.atStartOfDayIn(zone) + 1.hours
        createOnServer("Sheet planning", start, "Agenda first")
        signIn(context)
        startTab(context)
        compose.setContent { DesignSystem.theme(isDark = false) { AppCalendarScreen(emptyFlow()) } }

        awaitCell("Sheet planning")
        cell("Sheet planning").performClick()

        compose.waitUntil(30_000) { compose.onAllNodesWithText("Agenda first").fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * The view-mode menu's week shows the week grid, each event of the week in
     * its day's column at its hour (on a phone-sized screen, so the morning fits).
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theWeekShowsEachEventInItsDaysColumnAtItsTime() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestSdk.start(context)
        val zone = TimeZone.currentSystemDefault()
        val today = Clock.System.now().toLocalDateTime(zone).date
        val monday = today.minus(DatePeriod(days = today.dayOfWeek.ordinal))
        createOnServer("Week planning", monday.atStartOfDayIn(zone) + 1.hours)
        createOnServer("Week sync", monday.plus(DatePeriod(days = 1)).atStartOfDayIn(zone) + 2.hours)
        createOnServer("Week retro", monday.plus(DatePeriod(days = 2)).atStartOfDayIn(zone) + 3.hours)
        signIn(context)
        startTab(context)
        compose.setContent { DesignSystem.theme(isDark = false) { AppCalendarScreen(emptyFlow()) } }

        // The view-mode button is the top bar's one button that says nothing.
        compose.onAllNodes(hasClickAction() and SemanticsMatcher("unlabelled") {
            SemanticsProperties.ContentDescription !in it.config && SemanticsProperties.Text !in it.config
        }).onFirst().performClick()
        compose.onNodeWithText("Seven_days").performClick()

        listOf("Week planning", "Week sync", "Week retro").forEach { name ->
            awaitCell(name)
            compose.waitUntil(30_000) { runCatching { cell(name).assertIsDisplayed() }.isSuccess }
        }
        val (planning, sync, retro) = listOf("Week planning", "Week sync", "Week retro").map { cell(it).fetchSemanticsNode().boundsInRoot }
        // Monday, Tuesday and Wednesday stand in three columns side by side, each an hour lower.
        val column = sync.left - planning.left
        assertTrue(column > planning.width / 2)
        assertEquals(column, retro.left - sync.left, 2f)
        val hourPx = with(compose.density) { 64.dp.toPx() }
        assertEquals(hourPx, sync.top - planning.top, 2f)
        assertEquals(hourPx, retro.top - sync.top, 2f)
    }

    /**
     * The menu's 3 days show the focused day and the next two in three columns,
     * each event in its day's column at its hour; its 5 days show two more days in narrower columns
     * (a tall screen, so that the morning's 4:00-8:00 fits; the other tests' events are earlier).
     */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    fun threeAndFiveDaysShowEachEventInItsDaysColumn() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestSdk.start(context)
        val zone = TimeZone.currentSystemDefault()
        val today = Clock.System.now().toLocalDateTime(zone).date
        val names = listOf("Days plan", "Days sync", "Days demo", "Days retro")
        names.forEachIndexed { i, name -> createOnServer(name, today.plus(DatePeriod(days = i)).atStartOfDayIn(zone) + (i + 4).hours) }
        signIn(context)
        startTab(context)
        compose.setContent { DesignSystem.theme(isDark = false) { AppCalendarScreen(emptyFlow()) } }
        val modeButton = hasClickAction() and SemanticsMatcher("unlabelled") {
            SemanticsProperties.ContentDescription !in it.config && SemanticsProperties.Text !in it.config
        }
        val hourPx = with(compose.density) { 64.dp.toPx() }

        // Each shown event stands a column right of and an hour below the day before's; the column's width.
        fun columns(mode: String, shown: List<String>): Float {
            compose.onAllNodes(modeButton).onFirst().performClick()
            compose.onNodeWithText(mode).performClick()
            shown.forEach { name ->
                awaitCell(name)
                compose.waitUntil(30_000) { runCatching { cell(name).assertIsDisplayed() }.isSuccess }
            }
            val bounds = shown.map { cell(it).fetchSemanticsNode().boundsInRoot }
            val column = bounds[1].left - bounds[0].left
            bounds.zipWithNext().forEach { (day, next) ->
                assertEquals(column, next.left - day.left, 2f)
                assertEquals(hourPx, next.top - day.top, 2f)
            }
            return column
        }

        val threeDays = columns("Three_days", names.take(3))
        assertTrue(runCatching { cell("Days retro").assertIsDisplayed() }.isFailure)
        val fiveDays = columns("Five_days", names)
        assertEquals(threeDays * 3 / 5, fiveDays, 2f)
    }

    /**
     * On a narrow phone: the top bar's date title shows whole, clear of its actions,
     * the bar no taller than its two rows (the grid below shows several hours), and a tap on the
     * title opens the month.
     */
    @Test
    @Config(qualifiers = "w320dp-h700dp")
    fun theDateTitleShowsWholeAndOpensTheMonth() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        signIn(context)
        startTab(context)
        compose.setContent { DesignSystem.theme(isDark = false) { AppCalendarScreen(emptyFlow()) } }
        // On another day than today the bar offers Today too: its widest.
        compose.onNodeWithContentDescription("Next").performClick()
        val tomorrow = Clock.System.now() + 1.days
        val title = formatDate(tomorrow, DateFormats.dayTitle(DateFormatContext(context.resources.configuration.locales[0])), isInCurrentYear(TimeZone.currentSystemDefault(), tomorrow))
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(title)).fetchSemanticsNodes().isNotEmpty() }

        val shown = compose.onNodeWithText(title).fetchSemanticsNode().boundsInRoot
        val root = compose.onRoot().fetchSemanticsNode().boundsInRoot
        listOf("Previous", "Next").forEach { assertFalse(it, shown.overlaps(compose.onNodeWithContentDescription(it).fetchSemanticsNode().boundsInRoot)) }
        assertTrue(shown.left >= root.left && shown.right <= root.right)
        // The title's row follows the actions' row at once (the collapsed copy there keeps to one line).
        val previous = compose.onNodeWithContentDescription("Previous").fetchSemanticsNode().boundsInRoot
        assertTrue(shown.top - previous.bottom < previous.height)
        assertTrue(root.bottom - shown.bottom >= with(compose.density) { 6 * 64.dp.toPx() })
        compose.onNodeWithText(title).performClick()

        // The month replaces the day page (and its Previous button).
        compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("Previous").fetchSemanticsNodes().isEmpty() }
    }

    /**
     * The device moves to another zone; the tab asks, and Update shows the day's events in
     * the new zone (the user's zone, which the grid draws in, becomes the device's).
     */
    @Test
    fun updateOnTheZoneDialogShowsTheEventsInTheNewZone() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestSdk.start(context)
        val zone = TimeZone.currentSystemDefault()
        val start = Clock.System.now().toLocalDateTime(zone).date.atStartOfDayIn(zone) + 2.hours
        createOnServer("Zone review", start)
        signIn(context)
        startTab(context)
        compose.setContent { DesignSystem.theme(isDark = false) { AppCalendarScreen(emptyFlow()) } }
        awaitCell("Zone review")
        val sdk = SdkInitializer.getInstance().koin
        val appState = sdk.get<AppState>()
        val device = appState.timeZoneFlow.value.id
        val receiver = TimeZoneBroadcastReceiver.timeZoneFlow.value
        val user = (sdk.get<StateFlow<*>>(named(SdkDependencies.SdkTimeZone.name)).value as TimeZone).id
        val moved = if (device == "Asia/Tokyo") "America/Chicago" else "Asia/Tokyo"
        val inMoved = "Zone review, " + start.toLocalDateTime(TimeZone.of(moved)).time.toString().take(5)
        try {
            // The device's receivers hand the new zone on, to the SDK and to the tab.
            appState.setTimeZone(moved)
            TimeZoneBroadcastReceiver.timeZoneFlow.value = moved
            val update = sdk.get<MonthSymbols>().getSymbol(CalendarText.TIMEZONE_UPDATE_TIME_UPDATE)
            compose.waitUntil(30_000) { compose.onAllNodes(hasText(update)).fetchSemanticsNodes().isNotEmpty() }
            // Until Update, the grid keeps the user's zone.
            assertTrue(compose.onAllNodesWithContentDescription(inMoved, substring = true).fetchSemanticsNodes().isEmpty())
            compose.onNodeWithText(update).performClick()

            awaitCell(inMoved)
        } finally {
            appState.setTimeZone(device)
            TimeZoneBroadcastReceiver.timeZoneFlow.value = receiver
            runBlocking { sdk.get<EditUserSettingsRepository>().setTimeZone(42L, user) }
            compose.waitForIdle()
        }
    }
}
