/*
 * Serializable wrapper holding a single Long version value.
 */
package api.model

import kotlinx.serialization.Serializable

@Serializable
data class TranslationVersionResponse(val version: Long)
