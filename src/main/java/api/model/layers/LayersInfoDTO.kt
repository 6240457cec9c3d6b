/*
 * Serializable layer record. Name, color and id are required; every other property is nullable and
 * defaults to null, so decoding still succeeds when those keys are absent.
 */
package api.model.layers

import kotlinx.serialization.Serializable

@Serializable
data class LayersInfoDTO(
    val name: String,
    val color: String,
    val id: Long,
    val affectsAvailability: Boolean? = null,
    val busynessStatus: String? = null,
    val type: String? = null,
    val owner: LayerOwner? = null,
    val defaultEventVisibility: String? = null,
    val defaultEventsDurationMinutes: Long? = null,
    val isToggledOn: Boolean? = null,
    val remindUndecided: Boolean? = null,
    val isOwner: Boolean? = null,
    val participantsCount: Long? = null,
    val notifications: List<LayerNotificationsDTO>? = null,
    val canAddEvent: Boolean? = null,
    val isDefault: Boolean? = null,
) {
    /**
     * Empty companion object, which can serve as a receiver for extension functions.
     */
    companion object
}
