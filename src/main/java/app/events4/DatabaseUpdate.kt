package app.events4

import app.datasync.model.RecordChange
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the update for a database.
 */
@Serializable
@SerialName("ru.yandex.yx360.api.datasync.DatabaseUpdate")
data class DatabaseUpdate(
    @SerialName("delta_id")
    val deltaId: String,
    val changes: List<RecordChange>
) {
    /**
     * Represents the server response of [DatabaseUpdate] API call.
     */
    @Serializable
    @SerialName("ru.yandex.yx360.api.datasync.DatabaseUpdate.Response")
    internal data class Response(
        val id: String? = null
    )
}
