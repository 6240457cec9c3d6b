package app.calendar.screen

import android.app.Application
import android.content.ClipboardManager
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.fragment.app.FragmentActivity
import app.di.startFlow
import app.di.stopFlow
import app.di5.SdkInitializer
import app.localization.LocalizedName
import app.localization.LocalizedString
import app.localization.MonthSymbols
import app.strings.CalendarText
import app.strings.VeltevanSettingsStrings
import com.yandex.calendar.app.R
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.TestSdk
import standin.calendarapi.Answer
import java.time.Duration
import kotlin.time.Duration.Companion.hours

/** The event sheet as the calendar tab opens it, over the events the stand-in server keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventSheetFromTabTest {

    @get:Rule
    val tab = CalendarTabRule()

    private fun text(key: LocalizedName) = SdkInitializer.getInstance().koin.get<MonthSymbols>().getSymbol(key)

    // Waits on the main thread, moving its looper's clock on (the sheet's debounced work) with each try.
    private fun await(condition: () -> Boolean) = tab.compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition()
    }

    private fun click(matcher: SemanticsMatcher) {
        await { tab.compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        tab.compose.onAllNodes(matcher).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    // The events the stand-in keeps.
    private fun serverEvents(): List<JsonObject> {
        val answer = TestSdk.apiServer().store.call("get-events", JsonObject(emptyMap())) as Answer.Ok
        return answer.data.jsonObject.getValue("events").jsonArray.map { it.jsonObject }
    }

    private fun rename(name: String) {
        await { tab.compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        tab.compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement(name)
    }

    private val save get() = hasContentDescription(text(CalendarText.SAVE_CONTENT_DESCRIPTION))

    /** The tab's create button opens a new event's sheet at the shown day; saved, the event is at the server. */
    @Test
    fun theCreateButtonMakesAnEventOnTheShownDay() {
        tab.signIn()
        tab.startTab("sheet_tab")
        tab.showTab()
        click(hasContentDescription(tab.context.getString(R.string.calendar_next)))
        click(hasText(tab.context.getString(R.string.calendar_new_event)))
        rename("Kickoff")
        click(save)

        val zone = TimeZone.currentSystemDefault()
        val nextDay = Clock.System.now().toLocalDateTime(zone).date.plus(DatePeriod(days = 1)).atStartOfDayIn(zone)
        await { serverEvents().any { it["name"]?.jsonPrimitive?.content == "Kickoff" && Instant.parse(it.getValue("startTs").jsonPrimitive.content) == nextDay + 9.hours } }
    }

    /**
     * A viewed event's video meeting row joins the meeting's link and copies it; an event
     * with a place (its uri in the same field, as the app sends it) and no meeting shows no row.
     */
    @Test
    fun aViewedMeetingIsJoinedAndItsLinkCopied() {
        val server = TestSdk.apiServer().store
        val start = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date.atStartOfDayIn(TimeZone.currentSystemDefault()) + 18.hours
        fun seed(name: String, fields: JsonObjectBuilder.() -> Unit) = (server.call("create-event", buildJsonObject {
            put("name", name); put("start", start.toString()); put("end", (start + 1.hours).toString()); fields()
        }) as Answer.Ok).data.jsonObject.getValue("showEventId").jsonPrimitive.long
        val call = seed("Video call") { put("addVeltevanLink", true) }
        val visit = seed("Site visit") { put("location", "Prechistenka 7"); put("conferenceUrl", "geo:55.74,37.60") }
        val link = server.event(call)!!.getValue("conferenceUrl").jsonPrimitive.content
        tab.signIn()
        tab.startTab("sheet_meeting")
        tab.showTab()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        startFlow(host.get())
        val map = hasText(text(CalendarText.LOCATION_ON_THE_MAP))
        val join = hasContentDescription(text(VeltevanSettingsStrings.ConferenceJoinDescription))
        try {
            click(hasContentDescription("Site visit", substring = true))
            await { tab.compose.onAllNodes(map).fetchSemanticsNodes().isNotEmpty() }
            assertTrue(tab.compose.onAllNodes(join).fetchSemanticsNodes().isEmpty())
            click(hasContentDescription(tab.context.getString(R.string.atoms_close_button)))
            await { tab.compose.onAllNodes(map).fetchSemanticsNodes().isEmpty() }

            click(hasContentDescription("Video call", substring = true))
            click(join)
            await { shadowOf(host.get()).peekNextStartedActivity() != null }
            assertEquals(link, shadowOf(host.get()).nextStartedActivity.dataString)
            click(hasContentDescription(text(VeltevanSettingsStrings.ConferenceCopyDescription)))
            val clipboard = host.get().getSystemService(ClipboardManager::class.java)
            await { clipboard.primaryClip?.getItemAt(0)?.text == link }
        } finally {
            stopFlow()
            host.pause().stop().destroy()
            server.call("delete-event", buildJsonObject { put("id", call) })
            server.call("delete-event", buildJsonObject { put("id", visit) })
        }
    }

    /**
     * Edit and Delete on a series ask which occurrences they are for; leaving
     * unsaved changes asks too, and discarding them goes back to viewing. An occurrence deleted,
     * one edited alone (of another user's series, whose actions let me edit it), and a whole series
     * edited and then deleted (my public one, whose lists a save completes), change at the server.
     */
    @Test
    fun editsAndDeletesASeries() {
        val zone = TimeZone.currentSystemDefault()
        val server = TestSdk.apiServer().store
        // A daily series organized by the signed-in user (or by the stand-in's), late in the day,
        // clear of the other tests' events at the stand-in.
        fun seed(name: String, hour: Int, mine: Boolean = true): Long {
            val start = Clock.System.now().toLocalDateTime(zone).date.atStartOfDayIn(zone) + hour.hours
            val created = server.call("create-event", buildJsonObject {
                put("name", name)
                put("start", start.toString())
                put("end", (start + 1.hours).toString())
                put("repetition", buildJsonObject { put("type", "daily"); put("each", 1) })
            }) as Answer.Ok
            val id = created.data.jsonObject.getValue("showEventId").jsonPrimitive.long
            if (mine) server.changeEvent(id) { JsonObject(it + ("organizer" to buildJsonObject { put("email", "ann@example.org"); put("uid", CalendarTabRule.UID) })) }
            return id
        }
        val id = seed("Daily sync", 22)
        val review = seed("Daily review", 20)
        val standup = seed("Daily standup", 21, mine = false)
        tab.signIn()
        tab.startTab("sheet_series")
        tab.showTab()
        val edit = hasContentDescription(text(LocalizedString.EDIT))

        click(hasContentDescription("Daily sync", substring = true))
        click(edit)
        click(hasText(text(CalendarText.EDIT_RECURRENT_EVENT_ONLY_THIS)))
        rename("Not kept")
        click(hasContentDescription(tab.context.getString(R.string.atoms_close_button)))
        click(hasText(text(CalendarText.YES)))
        await { tab.compose.onAllNodes(edit).fetchSemanticsNodes().isNotEmpty() }

        click(edit)
        click(hasText(text(CalendarText.ALL_EVENTS)))
        rename("Team sync")
        click(save)
        // Saved at the server, and the sheet closed (a tap meanwhile would not open another).
        await { server.event(id)?.get("name")?.jsonPrimitive?.content == "Team sync" && tab.compose.onAllNodes(edit or save).fetchSemanticsNodes().isEmpty() }

        // "Only this", saved, changes that occurrence alone: the series keeps its name at the server.
        click(hasContentDescription("Daily standup", substring = true))
        click(edit)
        click(hasText(text(CalendarText.EDIT_RECURRENT_EVENT_ONLY_THIS)))
        rename("Standup moved")
        click(save)
        await {
            serverEvents().any { it["name"]?.jsonPrimitive?.content == "Standup moved" && it["recurrenceId"] != null } &&
                server.event(standup)?.get("name")?.jsonPrimitive?.content == "Daily standup" &&
                tab.compose.onAllNodes(edit or save).fetchSemanticsNodes().isEmpty()
        }

        val more = hasContentDescription(text(CalendarText.EDIT_EVENT_MORE_CONTENT_DESCRIPTION))
        fun delete(name: String, which: LocalizedName) {
            click(hasContentDescription(name, substring = true))
            click(more)
            click(hasContentDescription(text(CalendarText.DELETE)))
            click(hasText(text(which)))
        }
        delete("Daily review", CalendarText.EDIT_RECURRENT_EVENT_ONLY_THIS)
        // One occurrence left the series at the server, and the sheet closed.
        await { server.event(review)?.get("exdates") != null && tab.compose.onAllNodes(more).fetchSemanticsNodes().isEmpty() }
        delete("Team sync", CalendarText.ALL_EVENTS)
        await { server.event(id) == null }
        server.call("delete-event", buildJsonObject { put("id", review) })
        server.call("delete-event", buildJsonObject { put("id", standup) })
    }
}
