/*
 * Creates an event through the EventFactory interface, backed by UserEventRepository over the
 * local event database and a current-user flow fixed at uid 42. It then reads that user's events
 * back and checks the stored draft's sync status, name, location, zone and start instant.
 */
package app.userevent

import androidx.test.core.app.ApplicationProvider
import app.calendar.data.CalendarDatabaseCache
import app.calendar.data.CalendarRepositoryImpl
import app.calendar.data.EventDatabase
import app.database2.DatabaseContext
import calendar.event.CalendarEvent
import calendar.event.CalendarEvent.SyncStatus
import calendar.event.EventAvailability
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.time.Duration.Companion.hours

/**
 * Creating an event: the event factory the SDK container binds (UserEventRepository over the
 * local store) keeps the new event as a local draft of the current user, for the sync to push.
 */
@RunWith(RobolectricTestRunner::class)
class UserEventRepositoryTest {

    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    private val database: EventDatabase = run {
        // The app context is set before DatabaseContext.create is called.
        DatabaseContext.setAppContext(ApplicationProvider.getApplicationContext())
        CalendarRepositoryImpl(CalendarDatabaseCache(DatabaseContext.create { }, false), json)
    }

    @Test
    fun createdEventIsALocalDraftOfTheCurrentUser() = runBlocking {
        val start = Instant.parse("2025-03-10T07:00:00Z")
        // The stored event is looked up under the same uid 42 that this flow supplies.
        val factory: EventFactory = UserEventRepository(database, MutableStateFlow(42L))

        // Positional arguments: start and start plus one hour give the start and end, and
        // "Europe/Moscow" is the event's zone.
        factory.create(
            "Planning", "Sprint goals", "Room 1", start, start + 1.hours, false, "Europe/Moscow",
            EventAvailability.BUSY, CalendarEvent.Decision.YES, null, null, null, null, null, null,
            null, null, null, null, null, false, true, 1L, null, null, null, null,
        )

        // single() also requires that exactly one event exists for user 42.
        val stored = database.observeEvents(42L, false).first().single()
        // LOCAL is the status the sync looks for to push the draft.
        assertEquals(SyncStatus.LOCAL, stored.syncStatus)
        assertEquals(listOf("Planning", "Room 1", "Europe/Moscow"), listOf(stored.name, stored.location, stored.timezone))
        assertEquals(start, stored.startTs)
    }
}
