/*
 * Payload for creating a layer; only name and color are required, and every other field defaults
 * to null.
 */
package api.model.layers

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class CreateLayerRequestApiDTO(
    val name: String,
    val color: String,
    val busynessStatus: String? = null,
    @Contextual
    val defaultEventVisibility: LayerVisibility? = null,
    val defaultEventsDurationMinutes: Long? = null,
    val isDefault: Boolean? = null,
    val notifications: List<LayerNotificationsDTO>? = null,
    val notifyAboutEventChanges: Boolean? = null,
    @Contextual
    val type: LayerType? = null,
    val remindUndecided: Boolean? = null,
    val participants: List<LayerParticipant>? = null,
    val feedUrl: String? = null
) {
    companion object
}
