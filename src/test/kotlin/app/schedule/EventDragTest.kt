package app.schedule

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.view.DragEvent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.IntOffset
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.analytics3.EventSink
import app.analytics.month.MonthSmAnalytics
import app.calendar.ui2.CalendarItem
import app.calendar.ui2.buildEvent
import app.di5.SdkInitializer
import app.event.update.EventUpdateUseCase
import app.localization.StringTransform
import app.templates.TemplatesDataStore
import calendar.event.CalendarEvent
import calendar.pending.PendingChange
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import app.calendar.di.calendarTabModule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.util.ReflectionHelpers
import app.schedule.day.DragAndDropInfo
import app.schedule.day.toZonedDate
import fullschedule.EventDragListener
import fullschedule.SwipeCallback
import settings.TestSdk
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.calendar.di.createMainViewModel
import app.calendar.screen.LocalCalendarViewModel
import app.calendar.threedays.ThreeDays
import app.design.compose.DesignSystem
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import schedule.FiveDays

/**
 * Dragging an event in the grid and stretching it. The schedule's view model queues the
 * change with a message, keeps a stretched event at least 15 minutes long and on the quarter hour,
 * moves an all-day event by whole days, and saves the change once the pause after the last one is
 * over.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventDragTest {

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    private val saved = mutableListOf<Triple<Any?, Instant?, Instant?>>()

    // The event store's side of the move: each saved change of dates is recorded.
    private val updates = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventUpdateUseCase::class.java)) { _, method, args ->
        if (method.name == "updateDates") saved += Triple(args[0], args[1] as Instant, args[2] as Instant?)
        Unit
    } as EventUpdateUseCase

    private fun event(start: String, end: String, allDay: Boolean = false) = CalendarEvent(
        id = 7, isDraft = false, externalId = "ext-7", type = null, sequence = 0, name = "Standup",
        description = null, location = null, descriptionHTML = null, locationHTML = null, timezone = "UTC",
        startTs = Instant.parse(start), endsTs = Instant.parse(end), instanceStartTs = Instant.parse(start), recurrenceId = null,
        organizer = null, creator = null, notifications = null, attendees = emptyList(),
        optionalAttendees = emptyList(), resources = emptyList(), participantsCanInvite = null,
        participantsCanEdit = null, repetition = null, decision = null, availability = null, layerId = 1,
        organizerLetToEditAnyMeeting = null,
        actions = CalendarEvent.Actions(null, null, null, null, null, null, null, null, null),
        conferenceUrl = null, syncStatus = CalendarEvent.SyncStatus.REMOTE, applyToFuture = null, isAllDay = allDay,
        isRecurrence = false, visibility = null,
        conferenceSettings = CalendarEvent.ConferenceSettings(null, null, null, null, null, null),
        eventData = null, moderators = emptyList(), attachments = emptyList(), totalAttendeesCount = null,
        totalOptionalAttendeesCount = null, marks = null, isDone = false,
    ).buildEvent(false, emptyList(), emptyList())

    // The app's container, whose translations the rows' names are read through.
    @Before
    fun setUp() {
        TestSdk.start(ApplicationProvider.getApplicationContext<Context>())
        startKoin { modules(calendarTabModule) }
    }

    @After
    fun tearDown() {
        stopKoin()
        // The test graph started WorkManager, which keeps its instance in a static field.
        WorkManagerImpl.setDelegate(null)
    }

    private fun viewModel(): CalendarViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestSdk.start(context)
        val koin = SdkInitializer.getInstance().koin
        val store = PreferenceDataStoreFactory.create { File(context.filesDir, "drag.preferences_pb") }
        val zone = MutableStateFlow(TimeZone.UTC)
        return CalendarViewModel(
            zone, zone, false, updates, koin.get(), koin.get(),
            object : StringTransform { override fun transform(str: String) = str },
            koin.get(), MutableStateFlow(null), koin.get(), koin.get(),
            MutableStateFlow<PendingChange?>(null), koin.get(), koin.get(),
            object : EventSink {
                override fun report(type: String, payload: String) = Unit
                override fun reportError(message: String) = Unit
            },
            koin.get(), koin.get<MonthSmAnalytics>(), koin.get(), TemplatesDataStore(store),
        )
    }

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun stretchedAndMovedEventsAreSavedAfterThePause() {
        val viewModel = viewModel()
        idle()

        // Stretched by 1h10 at the end: it ends on the quarter hour, 12:15.
        val standup = event("2025-03-10T10:00:00Z", "2025-03-10T11:00:00Z")
        var queued: Boolean? = null
        viewModel.resizeEvent(standup, 0f, 1.1666f) { queued = it }
        idle()
        assertEquals(true, queued)
        assertNotNull(viewModel.uiStateFlow.value.showPendingEventChangeMessage)
        assertEquals(emptyList<Any>(), saved)

        // Five seconds after the last change it is saved and the message goes.
        idle(6)
        assertEquals(listOf(Instant.parse("2025-03-10T10:00:00Z") to Instant.parse("2025-03-10T12:15:00Z")), saved.map { it.second to it.third })
        assertNull(viewModel.uiStateFlow.value.showPendingEventChangeMessage)

        // Pulling the end above the start keeps the event 15 minutes long.
        saved.clear()
        viewModel.resizeEvent(standup, 0f, -2f)
        idle()
        viewModel.resetPending()
        assertEquals(listOf(Instant.parse("2025-03-10T10:00:00Z") to Instant.parse("2025-03-10T10:15:00Z")), saved.map { it.second to it.third })

        // A timed event is held at its middle: dropped at 14:30 it runs 14:00-15:00.
        saved.clear()
        viewModel.moveEvent(standup, Instant.parse("2025-03-10T00:00:00Z"), 14.5f, 0)
        idle(6)
        assertEquals(listOf(Instant.parse("2025-03-10T14:00:00Z") to Instant.parse("2025-03-10T15:00:00Z")), saved.map { it.second to it.third })

        // An all-day event dropped two days later moves by whole days and keeps its length.
        saved.clear()
        val holiday = event("2025-03-10T00:00:00Z", "2025-03-11T00:00:00Z", allDay = true)
        viewModel.moveEvent(holiday, Instant.parse("2025-03-12T00:00:00Z"), 0f, 2)
        idle(6)
        assertEquals(listOf(Instant.parse("2025-03-12T00:00:00Z") to Instant.parse("2025-03-13T00:00:00Z")), saved.map { it.second to it.third })

        // A stretch that changes nothing queues nothing.
        queued = null
        viewModel.resizeEvent(standup, 0f, 0f) { queued = it }
        idle()
        assertEquals(false, queued)
    }

    private fun dragAt(x: Float, y: Float): DragAndDropEvent {
        val event = ReflectionHelpers.callStaticMethod<DragEvent>(DragEvent::class.java, "obtain")
        ReflectionHelpers.setField(event, "mX", x)
        ReflectionHelpers.setField(event, "mY", y)
        return DragAndDropEvent(event)
    }

    // Moving an event through the grid's drop target: an event dragged from its day column and dropped two
    // columns to the right, 14.5 hours down, is moved to that day at 14:00-15:00 (held at its
    // middle); a column with no layout yet refuses the drop.
    @Test
    fun droppedOnTheGridTheEventMovesToThatDayAndHour() {
        val viewModel = viewModel()
        val info = DragAndDropInfo()
        var container: LayoutCoordinates? = null
        val day = 20157 // 2025-03-10
        compose.setContent {
            val px = with(LocalDensity.current) { 1f.toDp() }
            Box(Modifier.size(px * 800, px * 3000).onGloballyPositioned { container = it }) {
                // The day column: 100 px wide, 100 px an hour, 50 px below the container's top.
                Box(Modifier.offset { IntOffset(100, 50) }.size(px * 100, px * 2400)
                    .onGloballyPositioned { info.payloadLayout[day] = it })
            }
        }
        compose.waitForIdle()
        val indicator = mutableListOf<Float?>()
        val progress = mutableListOf<Float>()
        // As the week grids do: the end of the swipe moves the event in the schedule's view model.
        val callback = object : SwipeCallback {
            override fun onSwipeProgress(progression: Float) { progress += progression }
            override fun onSwipeEnd(newEvent: CalendarItem, hashCode: Int, progression: Float) {
                viewModel.moveEvent(newEvent, toZonedDate(hashCode, viewModel.settingsTimeZone.value), progression, 0)
            }
        }
        val listener = EventDragListener({ day }, { 100f }, { 100f }, info, callback, { indicator += it }, { container })
        info.startDrag(event("2025-03-10T10:00:00Z", "2025-03-10T11:00:00Z"))

        listener.onMoved(dragAt(350f, 1500f))
        assertEquals(listOf<Float?>(1500f), indicator)
        assertEquals(listOf(350f), progress)
        assertTrue(listener.onDrop(dragAt(350f, 1500f)))
        listener.onEnded(dragAt(350f, 1500f))
        assertEquals(null, indicator.last())
        idle(6)
        assertEquals(listOf(Instant.parse("2025-03-12T14:00:00Z") to Instant.parse("2025-03-12T15:00:00Z")), saved.map { it.second to it.third })

        val elsewhere = EventDragListener({ day + 7 }, { 100f }, { 100f }, info, callback, {}, { container })
        assertFalse(elsewhere.onDrop(dragAt(350f, 1500f)))
    }

    // An event held at the far side of the 3-day grid pages it on a day, as the
    // 5-day grid does (a phone screen, taller than wide).
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun heldAtTheFarSideTheDaysGridsPageOn() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val store = PreferenceDataStoreFactory.create { File(context.filesDir, "drag_grid.preferences_pb") }
        loadKoinModules(module {
            single<Context> { context }
            single<DataStore<Preferences>> { store }
        })
        val shared = calendar.pending.CalendarViewModel.createMainViewModel()
        var columns by mutableStateOf(3)
        var root: View? = null
        compose.setContent {
            root = LocalView.current
            DesignSystem.theme(isDark = false) {
                CompositionLocalProvider(LocalCalendarViewModel provides shared) {
                    Column {
                        key(columns) {
                            if (columns == 3) ThreeDays(rememberScrollState(), false, emptyMap(), { _, _, _ -> }, { _, _, _ -> }, {})
                            else FiveDays(rememberScrollState(), false, emptyMap(), { _, _, _ -> }, { _, _, _ -> }, {})
                        }
                    }
                }
            }
        }
        fun drag(action: Int) {
            val view = root!!
            val event = ReflectionHelpers.callStaticMethod<DragEvent>(DragEvent::class.java, "obtain")
            ReflectionHelpers.setField(event, "mAction", action)
            // 4 px from the grid's right side, low in the grid (below its header).
            ReflectionHelpers.setField(event, "mX", view.width - 4f)
            ReflectionHelpers.setField(event, "mY", view.height - 100f)
            view.dispatchDragEvent(event)
        }
        for (shown in listOf(3, 5)) {
            columns = shown
            compose.waitForIdle()
            val zone = shared.timeZone.value
            val day = shared.focusedDay.value.toLocalDateTime(zone).date
            drag(DragEvent.ACTION_DRAG_STARTED)
            drag(DragEvent.ACTION_DRAG_LOCATION)
            drag(DragEvent.ACTION_DRAG_ENDED)
            compose.waitForIdle()
            assertEquals("$shown days", day.plus(DatePeriod(days = 1)), shared.focusedDay.value.toLocalDateTime(zone).date)
        }
    }
}
