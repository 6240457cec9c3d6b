package api.model.layers

import kotlinx.serialization.Serializable

/**
 * Body of do-update-layer: the layer's id and the fields to change; a null field is left as it is.
 */
@Serializable
data class UpdateLayerRequestApiDTO(
    val id: Long,
    val name: String,
    val color: String,
    val affectsAvailability: Boolean? = null,
    val applyNotificationsToEvents: Boolean? = null,
    val busynessStatus: String? = null,
    val defaultEventVisibility: LayerVisibility? = null,
    val defaultEventsDurationMinutes: Long? = null,
    val isDefault: Boolean? = null,
    val remindUndecided: Boolean? = null,
    val type: LayerType? = null,
    val notifications: List<LayerNotificationsDTO>? = null,
    val participants: List<LayerParticipant>? = null,
    val feedUrl: String? = null,
)
