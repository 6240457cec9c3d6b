/*
 * Renders the small current-day widget's Glance content straight to RemoteViews, with no launcher
 * or app start, and checks the texts of its list rows. The test replaces DiContainer's graph with
 * one holding a fixed event list and empty layers and marks. It then composes the widget, pulls
 * the row RemoteViews out of the list-adapter action by reflection, and inflates each row to
 * flatten its TextViews into strings in view order.
 */
package com.yandex.calendar.app.widgets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.glance.appwidget.compose
import androidx.test.core.app.ApplicationProvider
import app.calendar.layer.CalendarLayer
import app.events.EventSource
import app.marks.sync.Mark
import app.marks.sync.MarksRepository
import calendar.event.CalendarEvent
import calendar.event.CalendarEvent.SyncStatus
import di.DiContainer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import layers.flow.ObserveLayersUseCase
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class CurrentDayMeetingsSmallWidgetReceiverTest {

    /**
     * Builds a REMOTE, non-recurring UTC event lasting 30 minutes (1,800,000 ms) from startMillis;
     * only id, name, start and the all-day flag vary between the test's events.
     */
    private fun event(id: Long, name: String, startMillis: Long, allDay: Boolean) = CalendarEvent(
        id = id, isDraft = false, externalId = "ext-$id", type = null, sequence = 0, name = name,
        description = null, location = null, descriptionHTML = null, locationHTML = null, timezone = "UTC",
        startTs = Instant.fromEpochMilliseconds(startMillis), endsTs = Instant.fromEpochMilliseconds(startMillis + 1_800_000),
        instanceStartTs = Instant.fromEpochMilliseconds(startMillis), recurrenceId = null,
        organizer = null, creator = null, notifications = null, attendees = emptyList(),
        optionalAttendees = emptyList(), resources = emptyList(), participantsCanInvite = null,
        participantsCanEdit = null, repetition = null, decision = null, availability = null, layerId = 1,
        organizerLetToEditAnyMeeting = null,
        actions = CalendarEvent.Actions(null, null, null, null, null, null, null, null, null),
        conferenceUrl = null, syncStatus = SyncStatus.REMOTE, applyToFuture = null, isAllDay = allDay,
        isRecurrence = false, visibility = null,
        conferenceSettings = CalendarEvent.ConferenceSettings(null, null, null, null, null, null),
        eventData = null, moderators = emptyList(), attachments = emptyList(), totalAttendeesCount = null,
        totalOptionalAttendeesCount = null, marks = null, isDone = false,
    )

    /**
     * Depth first in child order, so the strings read as the row does from top to bottom; views
     * that are neither text nor groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The rows of the widget's list as it hands them to the launcher: the items of its collection
     * adapter (the host applies them; Robolectric's apply() leaves the list's adapter unset).
     */
    private fun rows(views: RemoteViews): List<RemoteViews> {
        // Searches the object's class and then each superclass for a declared field of that name;
        // firstNotNullOf throws if none in the chain declares it.
        fun field(owner: Any, name: String) =
            generateSequence<Class<*>>(owner.javaClass) { it.superclass }.firstNotNullOf { c ->
                c.declaredFields.firstOrNull { it.name == name } }.apply { isAccessible = true }.get(owner)
        // single demands exactly one list-adapter action: none, or two, fails here rather than
        // yielding a partial list.
        val list = (field(views, "mActions") as List<*>).single { it!!.javaClass.simpleName == "SetRemoteCollectionItemListAdapterAction" }!!
        val items = field(list, "mItems") as RemoteViews.RemoteCollectionItems
        return (0 until items.itemCount).map { items.getItemView(it) }
    }

    // The home-screen widget the launcher gets from the receiver lists the day's events
    // from the calendar's EventSource: the all-day ones as chips on top, then the timed meetings
    // each with its time range.
    @Test
    fun widgetListsTheDaysEventsWithTheirTimes() = runBlocking {
        // Set before composing so the times come out in UTC: Standup starts 9*3,600,000 +
        // 30*60,000 = 34,200,000 ms after the epoch, which is 09:30, and ends at 10:00.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The all-day Holiday is second here but expected first, so the assertion checks the
        // widget's own ordering.
        val events = listOf(
            event(1, "Standup", 9 * 3_600_000L + 30 * 60_000L, allDay = false),
            event(2, "Holiday", 0, allDay = true),
            event(3, "Review", 14 * 3_600_000L, allDay = false),
        )
        // Each stub emits one fixed value, so the composition sees a settled state at once.
        DiContainer.koinApplication = koinApplication {
            modules(module {
                single<EventSource> { EventSource { flowOf(events) } }
                single<ObserveLayersUseCase> {
                    object : ObserveLayersUseCase {
                        override fun observeLayers(): Flow<List<CalendarLayer>> = flowOf(emptyList())
                    }
                }
                single<MarksRepository> {
                    object : MarksRepository {
                        override suspend fun syncMarks(marks: List<Mark>) = Unit
                        override suspend fun refreshMarks(uid: Long?) = Unit
                        override fun observeMarks(): Flow<List<Mark>> = flowOf(emptyList())
                    }
                }
            })
        }

        // compose suspends, hence the runBlocking around the test.
        val views = CurrentDayMeetingsSmallWidgetReceiver().glanceAppWidget.compose(context)
        val shown = rows(views).flatMap { texts(it.apply(context, FrameLayout(context))) }
        // The chip name first, then each meeting's name followed by its start - end range.
        assertEquals(listOf("Holiday", "Standup", "09:30 - 10:00", "Review", "14:00 - 14:30"), shown)
    }
}
