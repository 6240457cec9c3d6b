package widgets.meetingqueue

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import app.events.EventSource
import app.marks.sync.MarksRepository
import app.widgets.events.EventsList
import appwidget.WidgetProvider
import calendar.event.CalendarEvent
import com.yandex.calendar.app.AppActivity
import di.DiContainer
import kotlinx.coroutines.flow.first
import kotlinx.datetime.TimeZone
import layers.flow.ObserveLayersUseCase

/**
 * The small "meeting queue" widget: the day's events as the calendar's EventSource gives them, in
 * the events list of app.widgets.events (all-day chips first, then the timed events), coloured by
 * their marks and layers. A tap opens the app.
 */
object MeetingQueueSmallWidget : WidgetProvider() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val koin = DiContainer.koinApplication.koin
        val events = koin.get<EventSource>().events.first()
            .let { it as List<*> }
            .filterIsInstance<CalendarEvent>()
        val layers = koin.get<ObserveLayersUseCase>().observeLayers().first()
        val marks = koin.get<MarksRepository>().observeMarks().first()
        val zone = TimeZone.currentSystemDefault()
        val openApp = actionStartActivity<AppActivity>()
        provideContent {
            EventsList(zone, events, layers, marks, { openApp }, openApp)
        }
    }
}
