/*
 * Serializable map of string keys to nullable-string lists, optional plural flag.
 */
package api.model

import kotlinx.serialization.Serializable

@Serializable
data class TranslationKey(
    val translations: Map<String, List<String?>>?,
    val plural: Boolean? = null,
)
