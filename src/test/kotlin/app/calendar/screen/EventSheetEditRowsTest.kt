/*
 * Runs the whole calendar tab through CalendarTabRule against the API server that TestSdk
 * provides. The test creates an event on the server, signs in, opens the event's sheet, and enters
 * edit mode. It then attaches a gallery file, opens the camera and the file picker, adds a
 * reminder and a video meeting with a co-host, and saves. It finally reads the event back from the
 * server. The helpers look up labels through their localization keys and wait on the semantics
 * tree, because sync, upload and save finish asynchronously.
 */
package app.calendar.screen

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import app.di5.ServiceLocator
import app.localization.LocalizedName
import app.localization.LocalizedString
import app.reminder.ReminderText
import app.strings.CalendarText
import app.strings.ParticipantsStrings
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.JsonArray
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
import java.io.File
import kotlin.time.Duration.Companion.hours

/**
 * In the event sheet the tab opens: while I edit my event, a reminder, a file
 * picked from the gallery and a video meeting with a co-host (a contact the stand-in suggests, added
 * from the co-hosts row's search sheet) are saved with it at the calendar API. The gallery,
 * the camera and the file picker report their opening.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventSheetEditRowsTest {

    @get:Rule
    val tab = CalendarTabRule()
    /**
     * A getter, so each use reads the compose rule that the tab rule owns.
     */
    private val compose get() = tab.compose

    /**
     * Resolves a key to the string the screen shows, so matchers follow the active translation.
     */
    private fun text(key: LocalizedName) = ServiceLocator.pushTokenRepository.getSymbol(key)

    /**
     * Polls for up to 30 seconds until at least one node matches, and fails when that time runs
     * out.
     */
    private fun await(matcher: SemanticsMatcher) =
        compose.waitUntil(30_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Waits for the label, then sends OnClick to the last node that has it, because a label such
     * as the Files row can also appear in the menu it opens.
     */
    private fun click(key: LocalizedName) {
        await(hasText(text(key)))
        compose.onAllNodes(hasText(text(key))).onLast().performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun aReminderAFileAndAVideoMeetingAreSavedWithMyEvent() {
        // The server's user email is saved here and restored in finally, because the server's
        // store outlives this test.
        val server = TestSdk.apiServer()
        val organizer = server.store.userEmail
        // The stand-in's events are its user's: here the signed-in user's.
        server.store.userEmail = "ann@example.org"
        server.store.contacts["bob@example.org"] = "Bob"
        try {
            val zone = TimeZone.currentSystemDefault()
            // The event starts at 01:00 local time today and lasts one hour.
            val start = Clock.System.now().toLocalDateTime(zone).date.atStartOfDayIn(zone) + 1.hours
            val created = server.store.call("create-event", buildJsonObject {
                put("name", "Files review"); put("start", start.toString()); put("end", (start + 1.hours).toString())
            }) as Answer.Ok
            val id = created.data.jsonObject.getValue("showEventId").jsonPrimitive.long
            // The event is created before signIn, so the sync that signIn waits for fetches it
            // into the tab.
            tab.signIn()
            tab.startTab("edit_rows_tab")
            tab.showTab()
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("Files review", substring = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Files review", substring = true).performSemanticsAction(SemanticsActions.OnClick)
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription(text(LocalizedString.EDIT)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription(text(LocalizedString.EDIT)).performSemanticsAction(SemanticsActions.OnClick)

            // A file from the gallery: the picker answers with a file of the device.
            val events = TestSdk.analyticsSince()
            click(CalendarText.ATTACHMENTS_FILES)
            click(CalendarText.ATTACHMENTS_MENU_MEDIA_LIBRARY)
            // createComposeRule gives an AndroidComposeTestRule on Android, which exposes the
            // activity that the picker is started from.
            val activity = (compose as AndroidComposeTestRule<*, *>).activity
            val file = File(activity.filesDir, "agenda.pdf").apply { writeText("Agenda") }
            val picker = shadowOf(activity).nextStartedActivityForResult
            // Sends the started intent's result back with a file URI, as the gallery would.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            await(hasText("agenda.pdf"))
            // Waits until the server has received the upload, so the save later can reference the
            // file.
            compose.waitUntil(30_000) { server.uploaded("agenda.pdf") != null }
            // The camera and the file picker are opened too; each picker reports its opening once.
            click(CalendarText.ATTACHMENTS_FILES)
            click(CalendarText.ATTACHMENTS_MENU_TAKE_A_PICTURE)
            click(CalendarText.ATTACHMENTS_FILES)
            click(CalendarText.ATTACHMENTS_MENU_SELECT_FILES)
            compose.waitForIdle()
            // Each of the three names must have been reported exactly once since events was taken.
            assertEquals(listOf(1, 1, 1), listOf("open_gallery_bottom_sheet", "open_camera", "open_add_file").map { name -> events().count { it == name } })

            click(ReminderText.REMIND_ME)
            click(CalendarText.SAVE)
            click(CalendarText.CONFERENCE_VIDEO_MEETING)
            await(hasText(text(ParticipantsStrings.Moderators)))
            // The co-hosts row's Add (the sheet's last): the sheet takes the suggested contact once the
            // stand-in has named its organization, so the tap is repeated until Bob is chosen.
            compose.onAllNodes(hasText(text(CalendarText.ADD))).onLast().performSemanticsAction(SemanticsActions.OnClick)
            val suggestion = hasContentDescription("bob@example.org", substring = true)
            compose.waitUntil(30_000) {
                val chosen = compose.onAllNodes(hasContentDescription("Bob. ")).fetchSemanticsNodes().isNotEmpty()
                if (!chosen && compose.onAllNodes(suggestion).fetchSemanticsNodes().isNotEmpty()) {
                    compose.onAllNodes(suggestion).onFirst().performSemanticsAction(SemanticsActions.OnClick)
                }
                chosen
            }
            click(CalendarText.DONE)

            val save = compose.onNodeWithContentDescription(text(CalendarText.SAVE_CONTENT_DESCRIPTION))
            // Save is tapped only once it is enabled; assertIsEnabled throws while it is disabled,
            // and runCatching turns that into a retry.
            compose.waitUntil(30_000) { runCatching { save.assertIsEnabled() }.isSuccess }
            save.performSemanticsAction(SemanticsActions.OnClick)

            // The server event must show the meeting flag as "true", exactly one notification and
            // a single attachment named agenda.pdf.
            compose.waitUntil(30_000) {
                val event = server.store.event(id)
                event?.get("isVeltevanMeeting")?.jsonPrimitive?.content == "true" &&
                    (event["notifications"] as? JsonArray)?.size == 1 &&
                    (event["attachments"] as? JsonArray)?.singleOrNull()?.jsonObject?.get("fileName")?.jsonPrimitive?.content == "agenda.pdf"
            }
            assertEquals(listOf("bob@example.org"), server.store.moderatorsOf(id))
        } finally {
            // Runs even when the test fails, so later tests see the original user email and no
            // extra contact.
            server.store.userEmail = organizer
            server.store.contacts.remove("bob@example.org")
        }
    }
}
