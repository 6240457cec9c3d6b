package events.sync

import app.time.period.Instant2
import app.time.period.ZoneId

/** Loads the user's events of a date range from the server into the local store. */
interface EventSync {
    /** Returns the server's last-update stamp of the loaded range. */
    suspend fun syncEvents(userId: Long, startDate: Instant2, endDate: Instant2, zoneId: ZoneId): Long
}
