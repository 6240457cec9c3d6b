package app.holidays3

import app.time.period.Instant2
import holiday.Holiday

/** The holidays and weekends of the interval, per user or holiday calendar name. */
interface SearchApi {
    /** Each name (lower case) with its days off in the interval. */
    suspend fun searchModels(from: Instant2, until: Instant2, groupId: Int?, names: List<String>): Map<String, List<Holiday>>

    /** The days off of one name. */
    suspend fun findByName(from: Instant2, until: Instant2, groupId: Int?, name: String): List<Holiday>
}
