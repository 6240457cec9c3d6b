package app.calendar.day

import android.app.Application
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pinch
import app.calendar.screen.CalendarTabRule
import app.calendar2.CalendarPreferences
import app.di5.SdkInitializer
import app.schedule.ScheduleDimensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.TestSdk
import standin.calendarapi.Answer
import java.time.Duration
import kotlin.math.abs
import kotlin.time.Duration.Companion.hours

/**
 * The hour zoom: a pinch on the one-day page's grid makes its hours taller, within the
 * schedule's bounds, and the new scale is kept in the SDK's grid settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HourZoomTest {

    @get:Rule
    val tab = CalendarTabRule()

    /** The top of the cell of the event named [name], once it is laid out (scrolled out of sight or not). */
    private fun top(name: String): Float {
        tab.compose.waitUntil(30_000) { tab.compose.onAllNodesWithContentDescription(name, substring = true).fetchSemanticsNodes().isNotEmpty() }
        return tab.compose.onNodeWithContentDescription(name, substring = true).fetchSemanticsNode().positionInRoot.y
    }

    /** The height of an hour: from the cell of the event at 1:00 to the one at 2:00. */
    private fun hour() = top("Zoom two") - top("Zoom one")

    /** Two fingers on the middle of the page, [from] px apart vertically, move to [to] px apart. */
    private fun pinch(from: Float, to: Float) = tab.compose.onRoot().performTouchInput {
        pinch(center - Offset(0f, from / 2), center - Offset(0f, to / 2), center + Offset(0f, from / 2), center + Offset(0f, to / 2))
    }

    /** The grid's settings' side: reads and writes of the store, off the main thread. */
    private val io = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Runs the main looper a frame at a time until [done]: the page's scale reaches the store through
     * it (the view model's pause before it writes, the store's edit run in the view model's context).
     */
    private fun idleUntil(done: () -> Boolean) =
        tab.compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); done() }

    /** Runs [block] on the store's side, the main looper running meanwhile for a write of the page's queued before it. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> offMain(block: suspend () -> T): T = io.async { block() }.also { work -> idleUntil { work.isCompleted } }.getCompleted()

    @Test
    fun aPinchMakesTheHoursTallerUpToTheirBound() {
        val zone = TimeZone.currentSystemDefault()
        val today = Clock.System.now().toLocalDateTime(zone).date.atStartOfDayIn(zone)
        val created = listOf("Zoom one" to 1, "Zoom two" to 2).map { (name, hour) ->
            TestSdk.apiServer().store.call("create-event", buildJsonObject {
                put("name", name)
                put("start", (today + hour.hours).toString())
                put("end", (today + hour.hours + 1.hours).toString())
            }) as Answer.Ok
        }
        // The grid's settings are the SDK's, which the process's tests share: the test starts at
        // the plain scale and puts back what it found.
        val grid = SdkInitializer.getInstance().koin.get<CalendarPreferences>()
        val kept = offMain { grid.observe(SCALE).first() }
        offMain { grid.setFloat(SCALE, 1f) }
        val stored = grid.observe(SCALE).stateIn(io, SharingStarted.Eagerly, null)
        tab.signIn()
        tab.startTab("zoom_tab")
        tab.showTab()
        try {
            val before = hour()
            assertEquals(with(tab.compose.density) { FullDayScheduleDefaults.hourHeight.toPx() }, before, 2f)

            pinch(100f, 150f)
            assertEquals(before * 1.5f, hour(), 3f)
            // The new scale is stored once the pinch rests; the page follows the store.
            idleUntil { stored.value?.let { abs(it - 1.5f) < 0.01f } == true }

            // Far past the bound: the hour stops at the schedule's tallest, and is stored (a late
            // arrival of the first scale at the page may pull it back for a while).
            pinch(60f, 400f)
            val tallest = with(tab.compose.density) { ScheduleDimensions.MaxHeight.toPx() }
            idleUntil { stored.value == ScheduleDimensions.MaxHeight / FullDayScheduleDefaults.hourHeight && hour() > before * 1.6f }
            assertEquals(tallest, hour(), 2f)
        } finally {
            // The stand-in is shared: the next tests' cells at these hours keep their room; and so
            // are the grid's settings: the next test's hours keep their height (a write of the
            // page's still pending goes first).
            created.forEach { TestSdk.apiServer().store.call("delete-event", buildJsonObject { put("id", it.data.jsonObject["showEventId"]!!.jsonPrimitive.long) }) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            offMain { grid.setFloat(SCALE, kept ?: 1f) }
            io.cancel()
        }
    }

    private companion object {
        /** The key app.schedule.CalendarViewModel keeps the hour scale under. */
        const val SCALE = "hour_height_multiplier"
    }
}
