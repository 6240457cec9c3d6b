/*
 * Exercises the calendar's SQLDelight queries against real SQLite files through
 * CalendarDatabaseCache, which hands out one database per user id. One test stores events, reads
 * them back by time range and status, changes a row's status and deletes rows by id. The other
 * stores attachments, checks that a row with the same (event, url) replaces the earlier one, and
 * checks that another user's database is separate. Event rows come from a local helper that fills
 * the generated CalendarEvent's long positional constructor.
 */
package calendar.database

import androidx.test.core.app.ApplicationProvider
import app.calendar.data.CalendarDatabaseCache
import app.calendar3.CalendarAttachment
import app.calendar3.CalendarEvent
import app.database2.DatabaseContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The calendar's SQLDelight database on Robolectric's SQLite, opened the way the app opens it:
 * the driver factory of app.database2 behind the per-user database cache.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarDatabaseTest {

    /**
     * Built in a run block so that DatabaseContext has the app context before its driver factory
     * is created.
     */
    private val cache = run {
        DatabaseContext.setAppContext(ApplicationProvider.getApplicationContext())
        CalendarDatabaseCache(DatabaseContext.create { }, false)
    }

    /**
     * Fills the generated row positionally. Only the id, the external id "ext-<id>", the name,
     * start, end, the sync status, the all-day flag and the value after it (set to start) vary;
     * everything else is a fixed default or null.
     */
    private fun event(id: Long, start: Long, end: Long, status: String, allDay: Boolean? = null, name: String? = null) =
        CalendarEvent(
            id, -1, false, 1, "ext-$id", "user", 0, name, null, null, null, null, "UTC", start, end,
            null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, status, null, allDay, start,
            null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, false,
        )

    @Test
    fun eventsAreStoredReadByRangeAndStatusThenRemoved() {
        val db = cache.getDatabase(42)
        // The cache gives back the same object for a repeated user id, so both calls share one
        // database.
        assertSame(db, cache.getDatabase(42))
        val events = db.settingQueries
        events.insertOrReplace(event(1, 1_000, 2_000, "REMOTE", name = "Timed"))
        events.insertOrReplace(event(2, 2_000, 3_000, "LOCAL"))
        // An all-day row that ends exactly where the range starts is outside it.
        events.insertOrReplace(event(3, 0, 1_000, "REMOTE", allDay = true))
        events.insertOrReplace(event(4, 5_000, 6_000, "REMOTE"))

        // The time arguments are 2_000 and 1_000, each passed twice. Rows 1 (1000–2000) and 2
        // (starting at 2000) fall inside. Row 3 (ending at 1000) and row 4 (5000–6000) fall
        // outside.
        fun inRange(vararg statuses: String) = events
            .selectFromTimeRange(2_000, 1_000, 2_000, 1_000, statuses.toList())
            .executeAsList().map { it.id }.sorted()

        assertEquals(listOf(1L, 2L), inRange("REMOTE", "LOCAL"))
        assertEquals(listOf(1L), inRange("REMOTE"))
        assertEquals("Timed", events.selectByIds(listOf(1)).executeAsOne().name)

        // Once row 1 moves to UPDATE, it leaves the REMOTE/LOCAL result and becomes the only
        // UPDATE match, so the status filter matches exact values.
        events.updateSyncStatus("UPDATE", 1, -1, false)
        assertEquals(listOf(2L), inRange("REMOTE", "LOCAL"))
        assertEquals(listOf(1L), inRange("UPDATE"))

        events.deleteByIds(listOf(1, 2))
        // Rows 1 and 2 are gone and row 4 remains; row 3 is not asked for here.
        assertTrue(events.selectByIds(listOf(1, 2, 4)).executeAsList().map { it.id } == listOf(4L))
    }

    @Test
    fun attachmentsAreKeptPerEventAndUrl() {
        val attachments = cache.getDatabase(7).sessionQueries
        attachments.insertAttachment(CalendarAttachment(10, 0, "a.pdf", "https://files/a", 100))
        attachments.insertAttachment(CalendarAttachment(10, 1, "a.pdf", "https://files/a", 120))
        attachments.insertAttachment(CalendarAttachment(11, 0, "b.png", "https://files/b", 5))

        // (event, url) is the key: the second row for the same url replaced the first.
        val forEvent = attachments.selectByEventIds(listOf(10)).executeAsList()
        assertEquals(listOf(120L), forEvent.map { it.size })
        attachments.deleteByEventIds(listOf(10))
        assertEquals(listOf(11L), attachments.selectByEventIds(listOf(10, 11)).executeAsList().map { it.eventId })
        // Another user's database is another file.
        assertTrue(cache.getDatabase(8).sessionQueries.selectByEventIds(listOf(11)).executeAsList().isEmpty())
    }
}
