package widgets.meetingqueue

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.Column
import androidx.glance.layout.padding
import androidx.glance.text.Text
import app.events.EventSource
import appwidget.WidgetProvider
import calendar.event.CalendarEvent
import di.DiContainer
import kotlinx.coroutines.flow.first
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * The small "meeting queue" widget: the meetings still ahead in the next day, earliest first, as
 * the calendar's EventSource gives them.
 */
object MeetingQueueSmallWidget : WidgetProvider() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val events = DiContainer.koinApplication.koin.get<EventSource>().events.first()
            .let { it as List<*> }
            .filterIsInstance<CalendarEvent>()
            .filter { it.isAllDay != true }
        val zone = TimeZone.currentSystemDefault()
        provideContent {
            MeetingQueue(events, zone)
        }
    }

    @Composable
    private fun MeetingQueue(events: List<CalendarEvent>, zone: TimeZone) {
        Column(modifier = GlanceModifier.padding(8.dp)) {
            for (event in events) {
                val start = event.instanceStartTs.toLocalDateTime(zone)
                val time = "%02d:%02d".format(start.hour, start.minute)
                Text(text = "$time ${event.name.orEmpty()}")
            }
        }
    }
}
