/*
 * Builds the repository over the SQLite cache on Robolectric's app context, inserts local drafts
 * with insertUserEvent, edits them with updateEvent or updateEventLayer, and reads them back with
 * loadEvents. Each case uses its own uid, so no case reads another's rows.
 */
package app.calendar.data

import androidx.test.core.app.ApplicationProvider
import app.database2.DatabaseContext
import calendar.event.Attachment
import calendar.event.CalendarEvent.SyncStatus
import calendar.event.CalendarEventUpdate
import calendar.event.EventCreate
import calendar.event.EventId
import calendar.event.EventType
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Editing an event not yet synced, in the app's SQLite store: the edit replaces its draft, also
 * when it moves the event into a layer (before, the old draft stayed beside the new one, was read
 * back first and would have been sent too).
 */
@RunWith(RobolectricTestRunner::class)
class DraftEditTest {

    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    /**
     * The app context is handed to DatabaseContext before create builds the store from it.
     */
    private val database: EventDatabase = run {
        DatabaseContext.setAppContext(ApplicationProvider.getApplicationContext())
        CalendarRepositoryImpl(CalendarDatabaseCache(DatabaseContext.create { }, false), json)
    }
    private val start = Instant.parse("2030-03-05T09:00:00Z")

    @Test
    fun editOfALocalEventKeepsOneDraft() = runBlocking {
        // Each entry is a uid and a pair of layers, before the edit and after it: 5 to 5 keeps the
        // layer, null to 5 moves the event into a layer, and 5 to 6 moves it to another layer.
        for ((uid, layers) in listOf(1L to (5L to 5L), 2L to (null to 5L), 3L to (5L to 6L))) {
            val made = database.insertUserEvent(
                uid, EventCreate(EventCreate.createId(), EventType.USER, start, start + 1.hours, name = "Draft", layerId = layers.first, attachments = null),
            )
            val id = EventId.fromEvent(made)
            // originalLayerId is the layer the draft was inserted with, and layerId is the layer
            // the edit moves it to.
            database.updateEvent(uid, null, null, CalendarEventUpdate(id = id, name = "Edited", originalLayerId = layers.first, layerId = layers.second, sequence = 0, attachments = null))

            // single() fails if the edit left the old draft beside the new one. The row must carry
            // the new name and layer and still be a LOCAL draft.
            val stored = database.loadEvents(uid, listOf(id), true).single()
            assertEquals(listOf("Edited", layers.second, true, SyncStatus.LOCAL), listOf(stored.name, stored.layerId, stored.isDraft, stored.syncStatus))
        }
    }

    @Test
    fun layerMoveWithNoAttachmentsClearsTheStoredOnes() = runBlocking {
        val made = database.insertUserEvent(
            4L, EventCreate(EventCreate.createId(), EventType.USER, start, start + 1.hours, name = "Draft", layerId = 5L, attachments = listOf(Attachment("a.txt", "https://files.test/a.txt", 1L))),
        )
        // Moves the event from layer 5 to 6 with its attachments set to an empty list, while the
        // stored row still has one attachment.
        database.updateEventLayer(4L, made.copy(attachments = emptyList()), 6L, null)

        // Here loadEvents is called with false, and the rows it returns are not assumed to be
        // single, so the draft is picked by isDraft.
        val draft = database.loadEvents(4L, listOf(EventId.fromEvent(made)), false).first { it.isDraft }
        assertEquals(emptyList<Attachment>(), draft.attachments)
    }
}
