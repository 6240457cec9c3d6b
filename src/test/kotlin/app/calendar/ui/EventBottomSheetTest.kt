package app.calendar.ui

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.junit4.createComposeRule
import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.calendar.data.EventDatabase
import calendar.pending.CalendarViewModel as TabCalendarViewModel
import sdk.dependencies.SdkDependencies
import org.koin.core.qualifier.named
import app.calendar4.CalendarViewModel
import app.di5.SdkInitializer
import app.di5.ServiceLocator
import app.network2.AppState
import app.localization.LocalizedName
import app.localization.LocalizedString
import app.strings.CalendarText
import app.strings.EventDetail
import com.yandex.calendar.app.R
import app.strings.RepeatStrings
import app.layers2.FetchLayersUseCase
import kotlinx.serialization.json.JsonObject
import kotlinx.coroutines.flow.first
import app.strings.UserDecisionStrings
import app.session.SessionSource
import calendar.CalendarAccount
import calendar.CalendarPassportAccount
import calendar.DateKind
import calendar.event.Attachment
import calendar.event.CalendarEvent
import app.network2.AppEvent
import kotlinx.coroutines.launch
import calendar.event.CalendarEventVisibility
import calendar.event.CalendarEventNotification
import calendar.event.CalendarEventNotificationOffset
import quanotor.QuanoTor
import calendar.event.EventAvailability
import calendar.event.EventCreate
import calendar.event.EventId
import calendar.event.EventType
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import app.model.NetworkState
import org.junit.After
import org.junit.Assert.assertEquals
import org.koin.core.context.startKoin
import app.calendar.di.calendarTabModule
import org.koin.core.context.stopKoin
import org.junit.AfterClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.TestSdk
import standin.calendarapi.Answer
import standin.calendarapi.CalendarApiServer
import kotlin.time.Duration.Companion.hours
import java.time.Duration

/**
 * The event sheet its route opens, composed as the event graph's dialog composes it, over the
 * calendar SDK's graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventBottomSheetTest {

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            // The app's own graph that the sheet's reminder list reads its report and texts from.
            startKoin { modules(calendarTabModule, di.AppModule.createModule()) }
        }

        override fun after() = stopKoin()
    }).around(compose)

    private val koin = run {
        server
        TestSdk.account.value = CalendarAccount("token", CalendarPassportAccount(UID, DateKind.PROD, "Ann", null, null, null, "ann@example.org", false, false))
        TestSdk.start(ApplicationProvider.getApplicationContext())
        // Offline, as the class's stored drafts must stay drafts (an earlier test may have left the device online).
        SdkInitializer.getInstance().koin.get<AppState>().setNetworkState(NetworkState.NOT_CONNECTED)
        SdkInitializer.getInstance().koin
    }

    private val start = Instant.parse("2030-03-04T09:00:00Z")

    // Waits on the main thread, running what the network's replies post to it meanwhile; the
    // main looper's clock moves on with each try, so work delayed on it (the sheet's debounced
    // calendars) runs within the wait rather than whenever another thread moves the clock.
    private fun awaitMain(condition: () -> Boolean) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition()
    }
    // The stand-in the SDK graph talks to; one started again for it is closed after the class.
    private val sdkServer by lazy { TestSdk.apiServer() }

    @After
    fun tearDown() = WorkManagerImpl.setDelegate(null)

    // An event of another organizer's, on the server only: the sheet reads it from there.
    private fun createOnServer(name: String, description: String): Long {
        awaitMain { koin.get<SessionSource>().sessionStateOf.value == UID }
        val created = sdkServer.store.call("create-event", buildJsonObject {
            put("name", name)
            put("description", description)
            put("start", start.toString())
            put("end", (start + 1.hours).toString())
        }) as Answer.Ok
        return created.data.jsonObject.getValue("showEventId").jsonPrimitive.long
    }

    // Composes the sheet for such an event and waits for its title.
    private fun openSheet(name: String, description: String): Long {
        val id = createOnServer(name, description)
        showSheet(EventId.createPlain(id, null), name)
        return id
    }

    private fun showSheet(eventId: EventId?, name: String?, onDismiss: () -> Unit = {}) {
        val sdk = SdkInitializer.getInstance().koin
        val calendar = TabCalendarViewModel(
            MutableStateFlow(TimeZone.UTC), MutableStateFlow(null),
            sdk.get(named(SdkDependencies.HandleNavigationEvent.name)),
            CalendarViewModel(MutableStateFlow(TimeZone.UTC), CoroutineScope(Dispatchers.Main)),
            sdk.get(), sdk.get(), sdk.get(), false, sdk.get(),
        )
        compose.setContent {
            eventBottomSheet(
                navController = rememberNavController(),
                clickedEventId = eventId,
                clickedLayerId = null, clickedUid = null, clickedDecision = null,
                clickedStartTimestamp = start, eventIsRecurring = false, eventInitialModel = null,
                intervalState = remember { mutableStateOf<ClosedRange<Instant>?>(null) },
                calendarViewModel = calendar,
                onDismiss = onDismiss,
            )
        }
        // A new event's sheet is ready once its title field shows.
        awaitMain {
            if (name == null) compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()
            else runCatching { compose.onNodeWithText(name).assertExists() }.isSuccess
        }
    }

    private fun text(key: LocalizedName) = ServiceLocator.pushTokenRepository.getSymbol(key)

    // The last node with the text (a sheet's option over a row that shows the same value), once shown.
    private fun click(key: LocalizedName) {
        awaitMain { compose.onAllNodesWithText(text(key)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(text(key)).onLast().performSemanticsAction(SemanticsActions.OnClick)
    }

    // An event of mine as the sync stores it: I may change all of it.
    private fun storeMine(name: String, location: String? = null, notifications: List<CalendarEventNotification>? = null, attachments: List<Attachment>? = null): CalendarEvent {
        awaitMain { koin.get<SessionSource>().sessionStateOf.value == UID }
        return runBlocking {
            koin.get<EventDatabase>().insertUserEvent(UID, EventCreate(EventCreate.createId(), EventType.USER, start, start + 1.hours, name = name, location = location, notifications = notifications, attachments = attachments))
        }
    }

    // Waits for the stored copy (the draft the sync sends next) to show the change.
    private fun awaitStored(event: CalendarEvent, changed: (CalendarEvent) -> Boolean) = awaitMain {
        runBlocking { koin.get<EventDatabase>().loadEvents(UID, listOf(EventId.fromEvent(event)), true) }.any(changed)
    }

    /** A tapped event opens in the sheet, which shows its title and description. */
    @Test
    fun showsTheTappedEvent() {
        openSheet("Design review", "Slides first")
        compose.onNodeWithText("Slides first").assertExists()
    }

    /** An event the server does not have opens the error sheet, which its close button dismisses. */
    @Test
    fun showsAnEventThatCannotBeRead() {
        awaitMain { koin.get<SessionSource>().sessionStateOf.value == UID }
        var closed = false
        showSheet(EventId.createPlain(404_404L, null), text(EventDetail.EVENT_DETAIL_ERROR_TITLE)) { closed = true }
        val close = ApplicationProvider.getApplicationContext<Application>().getString(R.string.atoms_close_button)
        compose.onNodeWithContentDescription(close).performSemanticsAction(SemanticsActions.OnClick)
        awaitMain { closed }
    }

    /** The sheet of an invitation offers my answers; "maybe" is sent to the server. */
    @Test
    fun answersAnInvitation() {
        val id = openSheet("Planning", "Q3")
        compose.onNodeWithText(ServiceLocator.pushTokenRepository.getSymbol(UserDecisionStrings.Maybe)).performClick()
        awaitMain { sdkServer.store.event(id)?.get("decision")?.jsonPrimitive?.content == "maybe" }
    }

    /**
     * While I edit my event, the visibility sheet and the status sheet (saved from its
     * own button) set what the event is saved with.
     */
    @Test
    fun setsVisibilityAndMyStatus() {
        val event = storeMine("Review")
        showSheet(EventId.fromEvent(event), "Review")
        compose.onNodeWithContentDescription(text(LocalizedString.EDIT)).performSemanticsAction(SemanticsActions.OnClick)

        click(CalendarText.VISIBILITY_BUTTON_TITLE)
        click(CalendarText.VISIBILITY_PARTICIPANTS_ONLY)
        click(CalendarText.USER_STATUS_DURING_THE_MEETING)
        click(CalendarText.USER_AVAILABILITY_STATUS_AVAILABLE)
        click(CalendarText.SAVE)
        save()

        awaitStored(event) {
            it.visibility?.value == CalendarEventVisibility.PARTICIPANTS && it.availability?.value == EventAvailability.AVAILABLE
        }
    }

    /**
     * The start picked in the sheet's date-time picker (the next day) is saved, and the end
     * keeps the event's length.
     */
    @Test
    fun movesTheStart() {
        val event = storeMine("Standup")
        showSheet(EventId.fromEvent(event), "Standup")
        compose.onNodeWithContentDescription(text(LocalizedString.EDIT)).performSemanticsAction(SemanticsActions.OnClick)

        click(CalendarText.TIME_START)
        val nextDay = hasText("March 5, 2030", substring = true) and hasClickAction()
        awaitMain { compose.onAllNodes(nextDay).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(nextDay).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        click(LocalizedString.COMPLETE)
        save()

        awaitStored(event) { it.startTs == start + 24.hours && it.endsTs == start + 25.hours }
    }

    /** The sheet shows the event's place block with its location. */
    @Test
    fun showsThePlace() {
        val event = storeMine("Retro", location = "Lva Tolstogo 16")
        showSheet(EventId.fromEvent(event), "Retro")
        awaitMain { compose.onAllNodesWithText("Lva Tolstogo 16").fetchSemanticsNodes().isNotEmpty() }
    }

    /** A viewed event shows its calendar; while I edit it, my calendar is offered as a chip to pick. */
    @Test
    fun showsAndOffersTheCalendar() {
        val event = storeMine("Sync")
        runBlocking { koin.get<FetchLayersUseCase>().fetch(UID) }
        showSheet(EventId.fromEvent(event), "Sync")
        awaitMain { compose.onAllNodesWithContentDescription("Main. ${text(CalendarText.LAYERS_CALENDAR)}").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithContentDescription(text(LocalizedString.EDIT)).performSemanticsAction(SemanticsActions.OnClick)
        awaitMain { compose.onAllNodes(hasText("Main") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    /** A viewed event shows its reminder. */
    @Test
    fun showsTheReminders() {
        val push = CalendarEventNotification(QuanoTor.Value(CalendarEventNotification.Type.MOBILE, "mobile"), CalendarEventNotificationOffset.parse("-15m"))
        val event = storeMine("Call", notifications = listOf(push))
        showSheet(EventId.fromEvent(event), "Call")
        awaitMain { compose.onAllNodesWithTag("REMINDER").fetchSemanticsNodes().isNotEmpty() }
    }


    /**
     * A viewed event lists three of its files and "+1", which opens the sheet of all of
     * them; a file tapped there opens its link.
     */
    @Test
    fun showsAllFiles() {
        val files = listOf("a", "b", "c", "d").map { Attachment("$it.pdf", "https://disk.example.org/$it.pdf", 2048) }
        val event = storeMine("Files", attachments = files)
        showSheet(EventId.fromEvent(event), "Files")
        awaitMain { compose.onAllNodesWithText("+1").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("d.pdf").assertDoesNotExist()
        compose.onNodeWithText("+1").performSemanticsAction(SemanticsActions.OnClick)

        val opened = java.util.concurrent.CopyOnWriteArrayList<AppEvent>()
        val watching = CoroutineScope(Dispatchers.Unconfined).launch { koin.get<AppState>().eventFlow.collect { opened += it } }
        awaitMain { compose.onAllNodesWithText("d.pdf").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("d.pdf").performSemanticsAction(SemanticsActions.OnClick)
        awaitMain { AppEvent.OpenLink(files[3].url) in opened }
        watching.cancel()
    }

    private fun myEvents() = runBlocking { koin.get<EventDatabase>().observeEvents(UID, true).first() }

    // The header's save button, once the edits have enabled it.
    private fun save() {
        val save = compose.onNodeWithContentDescription(text(CalendarText.SAVE_CONTENT_DESCRIPTION))
        awaitMain { runCatching { save.assertIsEnabled() }.isSuccess }
        save.performSemanticsAction(SemanticsActions.OnClick)
    }

    // The sheet of a new event, with [title] typed into its title field; the flag tells that it closed.
    private fun newEvent(title: String): () -> Boolean {
        awaitMain { koin.get<SessionSource>().sessionStateOf.value == UID }
        var closed = false
        showSheet(null, null) { closed = true }
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(title)
        return { closed }
    }

    /** A new event gets the title typed into its sheet and is saved into my events; the sheet closes. */
    @Test
    fun createsAnEvent() {
        val closed = newEvent("Kickoff")
        save()
        awaitMain { closed() && myEvents().any { it.name == "Kickoff" && it.startTs == start } }
    }

    /** "every week" picked from the sheet's repeat menu is saved with the new event. */
    @Test
    fun setsTheRepeatRule() {
        val closed = newEvent("Weekly sync")
        click(CalendarText.REPEATING)
        // The menu's row (or its radio, which has the label as content description).
        val weekly = text(RepeatStrings.ReplaySectionEveryWeek).let { (hasText(it) or hasContentDescription(it)) and hasClickAction() }
        awaitMain { compose.onAllNodes(weekly).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(weekly).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        save()
        awaitMain { closed() && myEvents().any { it.name == "Weekly sync" && it.repetition?.type?.value == CalendarEvent.RepetitionType.WEEKLY } }
    }

    /** A new event's time-zone sheet and custom repeat sheet each report their opening once. */
    @Test
    fun theTimeZoneAndCustomRepeatSheetsReportTheirOpening() {
        newEvent("Zones")
        val events = TestSdk.analyticsSince()
        // The time zone link (the event's zone, or UTC) turns into the time zone row, which opens the sheet.
        val link = (hasText("(UTC", substring = true) or hasText(text(CalendarText.TIMEZONE_UTC))) and hasClickAction()
        awaitMain { compose.onAllNodes(link).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(link).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        val row = hasText(text(CalendarText.EVENT_TIME_ZONE), substring = true) and hasClickAction()
        awaitMain { compose.onAllNodes(row).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(row).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        click(CalendarText.REPEATING)
        val custom = text(RepeatStrings.ReplaySectionCustom).let { (hasText(it) or hasContentDescription(it)) and hasClickAction() }
        awaitMain { compose.onAllNodes(custom).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(custom).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        val opened = listOf("open_time_zone", "open_custom_repetition_bottom_sheet")
        awaitMain { events().containsAll(opened) }
        compose.waitForIdle()
        assertEquals(listOf(1, 1), opened.map { name -> events().count { it == name } })
    }

    /** A public event I am not in offers Add, which puts it into my default calendar. */
    @Test
    fun addsAPublicEvent() {
        awaitMain { koin.get<SessionSource>().sessionStateOf.value == UID }
        val created = sdkServer.store.call("create-event", buildJsonObject {
            put("name", "Open lecture")
            put("visibility", "everyone")
            put("start", "2030-05-06T09:00:00Z")
            put("end", "2030-05-06T10:00:00Z")
        }) as Answer.Ok
        val id = created.data.jsonObject.getValue("showEventId").jsonPrimitive.long
        // Seen by another user: none of the organizer's rights and no layer of mine.
        sdkServer.store.changeEvent(id) { JsonObject(it - "actions" - "layerId") }
        runBlocking { koin.get<FetchLayersUseCase>().fetch(UID) }
        showSheet(EventId.createPlain(id, null), "Open lecture")

        // Enabled once my calendars are in the sheet.
        awaitMain { runCatching { compose.onNodeWithText(text(CalendarText.ADD)).assertIsEnabled() }.isSuccess }
        compose.onNodeWithText(text(CalendarText.ADD)).performSemanticsAction(SemanticsActions.OnClick)
        awaitMain { myEvents().any { it.name == "Open lecture" && it.layerId != null } }
    }

    companion object {
        private const val UID = 7L

        @JvmStatic
        @AfterClass
        fun signOut() {
            TestSdk.account.value = null
            TestSdk.restarted?.close()
            TestSdk.restarted = null
        }

        private val server = CalendarApiServer.start()
    }
}
