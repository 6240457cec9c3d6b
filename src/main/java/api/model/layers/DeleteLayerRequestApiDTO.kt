/*
 * Layer-deletion request: id is required, and recipientLayerId is optional with a null default.
 */
package api.model.layers

import kotlinx.serialization.Serializable

@Serializable
data class DeleteLayerRequestApiDTO(
    val id: Long,
    val recipientLayerId: Long? = null
) {
    companion object
}
