package app.datasync

import app.datasync.model.DataRecord
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * How often the log requests in datasync are looked at, and how a request record is matched.
 */
internal object Availability {
    /**
     * The least time between two snapshot fetches for one uid.
     */
    fun snapshotTtl(): Duration = 1.minutes

    /**
     * The record's string fields by field id, for the request filter.
     */
    fun fieldMapOf(record: DataRecord): Map<String, String> =
        record.fieldMap.mapNotNull { (id, value) -> value.string?.let { id to it } }.toMap()
}
