package app.events4

import app.datasync.model.DataRecord
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the snapshot of a database.
 */
@Serializable
@SerialName("ru.yandex.yx360.api.datasync.DatabaseSnapshot")
data class DatabaseSnapshot(
    val handle: String,
    @SerialName("records_count")
    val recordsCount: Int,
    val created: String,
    val modified: String,
    val records: Records,
    @SerialName("database_id")
    val databaseId: String,
    val revision: Long,
    val size: Long
) {
    /**
     * Represents the list of records in the snapshot.
     */
    @Serializable
    @SerialName("ru.yandex.yx360.api.datasync.DatabaseSnapshot.Records")
    data class Records(val items: List<DataRecord>)
}
