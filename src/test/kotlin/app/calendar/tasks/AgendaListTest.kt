package app.calendar.tasks

import android.app.Application
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.calendar.PreferenceStore
import app.calendar.fullday.FullDayScheduleViewModel
import app.calendar.screen.CalendarTabRule
import app.di5.SdkInitializer
import app.model.ConnectionState
import app.model.NetworkState
import app.network2.AppState
import app.schedule.ScheduleMode
import app.schedule.toKey
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import standin.calendarapi.Answer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.TestSdk
import kotlin.time.Duration.Companion.hours

/**
 * The tab's list mode is the agenda of the events the SDK syncs from the stand-in server:
 * each day opened by its separator, its events in order of time, a task with its done state,
 * which its check box turns at the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgendaListTest {

    @get:Rule
    val tab = CalendarTabRule()

    private fun createOnServer(name: String, day: Int, hour: Int, task: Boolean = false): Long {
        val zone = TimeZone.currentSystemDefault()
        val today = Clock.System.now().toLocalDateTime(zone).date
        val start = LocalDate(today.year, today.month, day).atStartOfDayIn(zone) + hour.hours
        val created = TestSdk.apiServer().store.call("create-event", buildJsonObject {
            put("name", name)
            put("start", start.toString())
            put("end", (start + 1.hours).toString())
            if (task) {
                put("type", "task")
                put("isDone", true)
            }
        }) as Answer.Ok
        return created.data.jsonObject.getValue("showEventId").jsonPrimitive.long
    }

    private fun isDoneOnServer(id: Long) =
        ((TestSdk.apiServer().store.call("get-event", buildJsonObject { put("eventId", id) }) as Answer.Ok).data
            .jsonObject["isDone"]?.jsonPrimitive?.boolean)

    @Test
    fun theListModeShowsTheMonthsDaysWithTheirEventsInOrder() {
        // Two days of the month the tab opens on (the agenda loads the focused day's month).
        createOnServer("Agenda review", 2, 10)
        val report = createOnServer("Agenda report", 2, 12, task = true)
        createOnServer("Agenda standup", 1, 9)
        SdkInitializer.getInstance().koin.get<AppState>().setNetworkState(NetworkState.WIFI)
        SdkInitializer.getInstance().koin.get<AppState>().setConnectionState(ConnectionState.Active)
        tab.signIn()
        tab.startTab("agenda_tab")
        // The list mode was the user's last choice.
        runBlocking { PreferenceStore(GlobalContext.get().get()).putValue(FullDayScheduleViewModel.VIEW_MODE_KEY, ScheduleMode.List.toKey()) }
        tab.showTab()

        val list = tab.compose.onNode(hasScrollToIndexAction())
        fun rows() = runCatching { list.onChildren().fetchSemanticsNodes() }.getOrDefault(emptyList()).map { node ->
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()
                ?: "day " + node.config.getOrNull(SemanticsProperties.Text)?.joinToString()
        }
        // The list opens on the focused day (today); other tests' events may stand in the month
        // too, so the list is read from its top and only this test's rows and their days are kept.
        fun agenda(): List<String> {
            runCatching { list.performScrollToIndex(0) }
            val kept = rows().filter { it.startsWith("day ") || it.startsWith("Agenda") }
            return kept.filterIndexed { i, row -> !row.startsWith("day ") || kept.getOrNull(i + 1)?.startsWith("Agenda") == true }
        }
        tab.compose.waitUntil(30_000) { agenda().count { it.startsWith("Agenda") } == 3 }
        val shown = agenda()
        assertEquals(
            listOf("day", "Agenda standup", "day", "Agenda review", "Agenda report"),
            shown.map { if (it.startsWith("day ")) "day" else it.substringBefore(",") },
        )
        assertEquals(2, shown.filter { it.startsWith("day ") }.distinct().size)
        tab.compose.onNode(isToggleable()).assertIsOn()

        // Unchecking the task marks it not done at the server (its row scrolled into view first:
        // under the tab's two-row top bar it may stand at the list's clipped bottom edge).
        list.performScrollToNode(isToggleable())
        tab.compose.onNode(isToggleable()).performClick()
        tab.compose.waitUntil(30_000) { isDoneOnServer(report) == false }
    }
}
