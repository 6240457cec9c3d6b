/*
 * Compose UI tests, run under Robolectric, for the meeting-time finder that buildGraph adds to a
 * NavHost. PlaceSheetRule supplies the compose rule and a server whose store each test fills or
 * flags. Each test signs in and points DiContainer at the SDK's Koin application. It then sets
 * content whose start destination "event" is either empty or hosts the event sheet, and navigates
 * to AvailabilityIntervalsRoute. To wait on finder state, tests take the AvailabilityViewModel
 * from the finder's back stack entry. Feature flags are set on the store, pulled into the user
 * config by refreshConfig, and undone afterwards by the @After hooks or a finally block.
 */
package app.availability.intervals

import android.app.Application
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.availability2.AvailabilityIntervalsParams
import app.design.compose.DesignSystem
import app.di5.SdkInitializer
import app.di5.ServiceLocator
import app.strings.AvailabilityIntervalsText
import app.strings.CalendarText
import calendar.event.CalendarEvent
import com.yandex.calendar.app.R
import conference.PlaceSheetRule
import di.DiContainer
import kotlinx.datetime.Instant
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import app.availability2.AvailabilityViewModel
import app.calendar.ui.eventBottomSheet
import app.calendar4.CalendarViewModel
import app.localization.LocalizedString
import app.model.NetworkState
import app.network2.AppState
import calendar.event.EventId
import calendar.pending.CalendarViewModel as TabCalendarViewModel
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.koin.core.qualifier.named
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import app.calendar.di.calendarTabModule
import org.junit.After
import sdk.dependencies.SdkDependencies
import standin.calendarapi.Answer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pinch
import androidx.compose.ui.unit.dp
import app.session.SessionSource
import app.userconfig.ConfigRepository
import app.userconfig.UserConfigUseCase
import kotlinx.coroutines.runBlocking

/**
 * From its graph: the meeting-time finder opens on its route over the event, shows the participants'
 * day, and the frame moved to the next day comes back to the event as the chosen time on save.
 * From the event sheet: its time section opens the finder and offers free slots.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AvailabilityIntervalsNavigationTest {

    /**
     * Supplies the compose test rule, the server and its store, signIn, and the UID used for the
     * participant.
     */
    @get:Rule
    val sheet = PlaceSheetRule()
    private val compose get() = sheet.compose

    /**
     * Only the event-sheet test calls startKoin. Stopping the global Koin context after every test
     * lets the next test start one again.
     */
    @After
    fun stopAppGraph() = stopKoin()

    @After
    fun zoomOff() {
        // remove returns the value it took out, so the config is reloaded only when a test had
        // switched zoom on.
        if (sheet.server.store.features.remove(ZOOM) != null) refreshConfig()
    }

    /**
     * Makes ConfigRepository reload the config for the signed-in user. The !! needs a user state,
     * so this runs only after signIn.
     */
    private fun refreshConfig() = SdkInitializer.getInstance().koin.let { koin ->
        runBlocking { koin.get<ConfigRepository>().refreshConfig(koin.get<SessionSource>().userStateOf.value!!) }
    }

    @Test
    fun savedTimeComesBackToTheEvent() {
        sheet.signIn()
        // Points DiContainer at the SDK's Koin application before any screen that reads it is
        // composed.
        DiContainer.koinApplication = SdkInitializer.getInstance()
        val email = sheet.server.store.userEmail

        // A frame from 09:00 to 10:00 UTC, with the signed-in user, found by the store's email, as
        // the only participant, in the "UTC" zone.
        val params = AvailabilityIntervalsParams(
            null, Instant.parse("2030-03-06T09:00:00Z"), Instant.parse("2030-03-06T10:00:00Z"),
            listOf(CalendarEvent.User(PlaceSheetRule.UID, "Ann", email)), "UTC",
        )
        // Written by the finder's graph on save; the test waits for it to turn non-null.
        val chosen = mutableStateOf<ClosedRange<Instant>?>(null)
        compose.setContent {
            DesignSystem.theme(isDark = false) {
                val navController = rememberNavController()
                // The empty "event" destination gives the finder something below it to return to.
                NavHost(navController, startDestination = "event") {
                    composable("event") {}
                    buildGraph(navController, chosen)
                }
                // LaunchedEffect(Unit) runs once on first composition, so the finder opens at once
                // over "event".
                LaunchedEffect(Unit) { navController.navigate(AvailabilityIntervalsRoute(params)) }
            }
        }

        // Localized texts are looked up with getSymbol through ServiceLocator.pushTokenRepository.
        val strings = ServiceLocator.pushTokenRepository
        val save = strings.getSymbol(CalendarText.SAVE)
        compose.waitUntil(30_000) {
            compose.onAllNodes(hasText(strings.getSymbol(AvailabilityIntervalsText.AvailabilityIntervalsScreenTitle)))
                .fetchSemanticsNodes().isNotEmpty()
        }
        // The next button is matched by its content description, taken from the app's string
        // resources.
        val next = ApplicationProvider.getApplicationContext<Application>().getString(R.string.calendar_next)
        // The sheet's content appears twice in the semantics tree; the last copy is the one inside the sheet.
        compose.onAllNodes(hasContentDescription(next)).onLast().performClick()
        // The frame moves asynchronously, so the test waits for an enabled Save before clicking
        // the last copy of it.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(save) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText(save) and isEnabled()).onLast().performClick()

        compose.waitUntil(30_000) { chosen.value != null }
        // Next moves the frame by one day and keeps its hour: 09:00–10:00 becomes 09:00–10:00 on
        // the following day.
        assertEquals(Instant.parse("2030-03-07T09:00:00Z")..Instant.parse("2030-03-07T10:00:00Z"), chosen.value)
    }

    /**
     * While my event with two participants busy at its time is edited, the sheet's
     * time section opens the finder, which shows both busy and a busy interval's details (the
     * event that fills it); a free slot it offers, picked, is the time the event is saved with.
     */
    @Test
    fun eventSheetOpensFinderAndPicksAFreeSlot() {
        sheet.signIn()
        // The app's own graph that the sheet's reminder list (shown while the event is edited) reads.
        startKoin { modules(calendarTabModule, di.AppModule.createModule()) }
        // The network state is set to WIFI before the sheet loads.
        val sdk = SdkInitializer.getInstance().koin
        DiContainer.koinApplication = SdkInitializer.getInstance()
        sdk.get<AppState>().setNetworkState(NetworkState.WIFI)
        val store = sheet.server.store
        // Both events take 12:00–13:00 UTC with the same two attendees, so both attendees are busy
        // at that hour. The function returns each event's showEventId.
        fun create(name: String) = (store.call("create-event", buildJsonObject {
            put("name", name); put("start", "2030-03-04T12:00:00Z"); put("end", "2030-03-04T13:00:00Z"); put("tz", "UTC")
            put("attendees", buildJsonArray { add("anna@example.com"); add("boris@example.com") })
        }) as Answer.Ok).data.jsonObject.getValue("showEventId").jsonPrimitive.long
        // Created only to fill the attendees' schedules; its name is what the finder's interval
        // details must show.
        create("Busy block")
        val id = create("Planning")
        // Built by hand with UTC zones and the SDK graph's dependencies; the sheet takes it as its
        // last argument.
        val calendar = TabCalendarViewModel(
            MutableStateFlow(TimeZone.UTC), MutableStateFlow(null), sdk.get(named(SdkDependencies.HandleNavigationEvent.name)),
            CalendarViewModel(MutableStateFlow(TimeZone.UTC), CoroutineScope(Dispatchers.Main)), sdk.get(), sdk.get(), sdk.get(), false, sdk.get(),
        )
        lateinit var navController: NavHostController
        compose.setContent {
            navController = rememberNavController()
            // One remembered value shared by the sheet and the finder's graph, so a time chosen in
            // the finder reaches the sheet.
            val chosen = remember { mutableStateOf<ClosedRange<Instant>?>(null) }
            NavHost(navController, startDestination = "event") {
                composable("event") {
                    eventBottomSheet(navController, EventId.createPlain(id, null), null, null, null, null, false, null, chosen, calendar) {}
                }
                buildGraph(navController, chosen)
            }
        }
        val strings = ServiceLocator.pushTokenRepository
        fun await(matcher: SemanticsMatcher) = compose.waitUntil(30_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        await(hasText("Planning"))
        // performSemanticsAction calls the click action directly, without touch input at the
        // node's position.
        compose.onNodeWithContentDescription(strings.getSymbol(LocalizedString.EDIT)).performSemanticsAction(SemanticsActions.OnClick)
        // The first free hour of the day in the event's zone.
        val slot = hasContentDescription("09:00", substring = true) and hasClickAction()
        await(slot)

        // Opens the finder from the time section; as above, the last copy of the text is the one
        // inside the sheet.
        compose.onAllNodes(hasText(strings.getSymbol(AvailabilityIntervalsText.ParticipantsSchedule))).onLast().performSemanticsAction(SemanticsActions.OnClick)
        await(hasText(strings.getSymbol(AvailabilityIntervalsText.AvailabilityIntervalsScreenTitle)))
        // The same owner gives back the same stored ViewModel, so this is the instance the finder
        // screen uses.
        val finder = ViewModelProvider(navController.getBackStackEntry<AvailabilityIntervalsNavTarget>())[AvailabilityViewModel::class.java]
        // Waits until exactly two participants' rows hold busy intervals.
        compose.waitUntil(30_000) { finder.uiState.value.params.intervals.count { it.isNotEmpty() } == 2 }
        compose.runOnIdle {
            // Takes the first row that has an interval and taps the midpoint of that row's first
            // interval, so the tap falls inside the interval and not on its edge.
            val row = finder.uiState.value.params.intervals.indexOfFirst { it.isNotEmpty() }
            val busy = finder.uiState.value.params.intervals[row].first()
            finder.onSlotTapped((busy.start + busy.end) / 2, row)
        }
        // The details show the event that fills the interval.
        await(hasText("Busy block"))
        // Pops back to the sheet but keeps "event" on the stack.
        compose.runOnIdle { navController.popBackStack("event", inclusive = false) }

        // Picks the first offered 09:00 slot, the one the event is expected to be saved with.
        compose.onAllNodes(slot).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        val save = compose.onNodeWithContentDescription(strings.getSymbol(CalendarText.SAVE_CONTENT_DESCRIPTION))
        // assertIsEnabled throws while Save is disabled; runCatching turns that into false, so
        // waitUntil keeps polling.
        compose.waitUntil(30_000) { runCatching { save.assertIsEnabled() }.isSuccess }
        save.performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(30_000) {
            // The stored startTs is parsed with its offset and compared as an instant, so any
            // offset the server writes still matches 09:00 UTC.
            store.event(id)!!["startTs"]?.jsonPrimitive?.content?.let { OffsetDateTime.parse(it).toInstant() } == java.time.Instant.parse("2030-03-04T09:00:00Z")
        }
    }

    /**
     * The finder's zoom and scroll: a pinch beside the frame of one hour widens the hours from 48dp up
     * to their bound, 92dp (the fingers spread fivefold), and the frame's end handle held at the
     * sheet's right edge scrolls the timeline on, the frame's end with it, to the day's end.
     */
    @Test
    fun pinchWidensTheHoursAndAHandleHeldAtTheEdgeScrolls() {
        // The flag is set on the store before signIn; refreshConfig then pulls it into the config,
        // and zoomOff removes it.
        sheet.server.store.features[ZOOM] = 1
        sheet.signIn()
        DiContainer.koinApplication = SdkInitializer.getInstance()
        refreshConfig()
        val config = SdkInitializer.getInstance().koin.get<UserConfigUseCase>().config
        compose.waitUntil(30_000) { config.value?.featureFlags?.isEnableAvailabilityIntervalsZoomAndAutoscroll == true }
        val params = AvailabilityIntervalsParams(
            null, Instant.parse("2030-03-06T09:00:00Z"), Instant.parse("2030-03-06T10:00:00Z"),
            listOf(CalendarEvent.User(PlaceSheetRule.UID, "Ann", sheet.server.store.userEmail)), "UTC",
        )
        lateinit var navController: NavHostController
        compose.setContent {
            DesignSystem.theme(isDark = false) {
                navController = rememberNavController()
                NavHost(navController, startDestination = "event") {
                    composable("event") {}
                    buildGraph(navController, mutableStateOf<ClosedRange<Instant>?>(null))
                }
                LaunchedEffect(Unit) { navController.navigate(AvailabilityIntervalsRoute(params)) }
            }
        }
        // The frame: the tall clickable over the rows (the last copy is the sheet's).
        val frames = compose.onAllNodes(hasClickAction() and SemanticsMatcher("tall") { it.size.height > 150 })
        compose.waitUntil(30_000) { frames.fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
        // Reads the last frame's width in pixels and converts it to dp with the test's density.
        fun frameWidthDp() = with(compose.density) { frames.onLast().fetchSemanticsNode().size.width.toDp().value }
        // One hour and a 1dp border.
        assertEquals(49f, frameWidthDp(), 1f)
        frames.onLast().performTouchInput {
            val y = 60.dp.toPx()
            // Both fingers stay right of the frame. One moves from width+60dp to width+30dp, the
            // other from width+80dp to width+130dp. The gap between them grows from 20dp to 100dp,
            // five times wider.
            pinch(
                Offset(width + 60.dp.toPx(), y), Offset(width + 30.dp.toPx(), y),
                Offset(width + 80.dp.toPx(), y), Offset(width + 130.dp.toPx(), y),
            )
        }
        compose.waitForIdle()
        // 93 is the 92dp hour plus the same 1dp border.
        assertEquals(93f, frameWidthDp(), 1f)

        val finder = ViewModelProvider(navController.getBackStackEntry<AvailabilityIntervalsNavTarget>())[AvailabilityViewModel::class.java]
        val frame = frames.onLast().fetchSemanticsNode()
        // The end handle sits past the frame's 7dp edge, a fifth of the frame's height above its bottom.
        val handle = with(compose.density) {
            // Subtracting the clipped bounds' top-left moves the root position into the node's
            // touch coordinates. The touch point lands 5dp right of the frame, at 80% of its
            // height less 2dp.
            frame.positionInRoot + Offset(frame.size.width + 5.dp.toPx(), frame.size.height * 0.8f - 2.dp.toPx()) - frame.boundsInRoot.topLeft
        }
        // The screen's width less 20dp, in the same node-relative coordinates as the handle.
        val rightEdge = ApplicationProvider.getApplicationContext<Application>().resources.displayMetrics.widthPixels -
            with(compose.density) { 20.dp.toPx() } - frame.boundsInRoot.left
        // A 1px move after down starts the drag; the wait lets the drag register before the long
        // move.
        frames.onLast().performTouchInput { down(handle); moveBy(Offset(1f, 0f)) }
        compose.waitForIdle()
        frames.onLast().performTouchInput { moveTo(Offset(rightEdge, handle.y)) }
        // Kept only for the failure message, to show how far the finger alone took the end.
        val endByFinger = finder.uiState.value.params.frameInterval.endInclusive
        // The finger stays at the edge while 15 seconds of test clock pass, giving the autoscroll
        // time to push the end to 24.
        compose.mainClock.advanceTimeBy(15_000)
        assertEquals("the end the finger moved to: $endByFinger", 24f, finder.uiState.value.params.frameInterval.endInclusive)
        // Lifts the finger to end the held drag.
        frames.onLast().performTouchInput { up() }
    }

    /**
     * The finder's days off: a participant with two days off on the shown day (two names in one row)
     * gets the sheet drawn with both.
     */
    @Test
    fun twoDaysOffOfOneParticipantOnTheShownDay() {
        val store = sheet.server.store
        // Lowercased, because the store's holidays are looked up by this key.
        val email = store.userEmail.lowercase()
        store.features[WORK_DAY] = 1
        // Two holidays on the same date with different names, for one participant.
        store.holidays[email] = mutableListOf(
            buildJsonObject { put("date", "2030-03-06"); put("type", "holiday"); put("name", "Spring day") },
            buildJsonObject { put("date", "2030-03-06"); put("type", "holiday"); put("name", "Founders' day") },
        )
        // The finally block undoes the store changes and the config even when an assertion fails,
        // so later tests see neither.
        try {
            sheet.signIn()
            DiContainer.koinApplication = SdkInitializer.getInstance()
            refreshConfig()
            val config = SdkInitializer.getInstance().koin.get<UserConfigUseCase>().config
            compose.waitUntil(30_000) { config.value?.featureFlags?.isEnableGridMeetingAvailabilityHolidayWorkDay == true }
            val params = AvailabilityIntervalsParams(
                null, Instant.parse("2030-03-06T09:00:00Z"), Instant.parse("2030-03-06T10:00:00Z"),
                listOf(CalendarEvent.User(PlaceSheetRule.UID, "Ann", store.userEmail)), "UTC",
            )
            lateinit var navController: NavHostController
            compose.setContent {
                DesignSystem.theme(isDark = false) {
                    navController = rememberNavController()
                    NavHost(navController, startDestination = "event") {
                        composable("event") {}
                        buildGraph(navController, mutableStateOf<ClosedRange<Instant>?>(null))
                    }
                    LaunchedEffect(Unit) { navController.navigate(AvailabilityIntervalsRoute(params)) }
                }
            }
            val title = hasText(ServiceLocator.pushTokenRepository.getSymbol(AvailabilityIntervalsText.AvailabilityIntervalsScreenTitle))
            compose.waitUntil(30_000) { compose.onAllNodes(title).fetchSemanticsNodes().isNotEmpty() }
            val finder = ViewModelProvider(navController.getBackStackEntry<AvailabilityIntervalsNavTarget>())[AvailabilityViewModel::class.java]
            // Waits for one holiday entry that holds both names, which shows the two same-day
            // entries were merged.
            compose.waitUntil(30_000) { finder.uiState.value.params.holidays.singleOrNull()?.names?.size == 2 }
            compose.waitForIdle()
            // The title is still there after idle, so the screen stayed up while drawing both
            // names.
            assertEquals(true, compose.onAllNodes(title).fetchSemanticsNodes().isNotEmpty())
        } finally {
            store.holidays.remove(email)
            store.features.remove(WORK_DAY)
            // Reloads the config only when a user is signed in, because refreshConfig needs the
            // session's user state.
            if (SdkInitializer.getInstance().koin.get<SessionSource>().userStateOf.value != null) refreshConfig()
        }
    }

    /**
     * Flag names as the store keys them; the matching config flags are polled before each test
     * goes on.
     */
    private companion object {
        const val ZOOM = "enableAvailabilityIntervalsZoomAndAutoscroll"
        const val WORK_DAY = "enableGridMeetingAvailabilityHolidayWorkDay"
    }
}
