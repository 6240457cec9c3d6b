/*
 * Serializable choice between dynamic breaks and static breaks with a start offset.
 */
package breaks

import kotlinx.serialization.Serializable

@Serializable
sealed class BreaksSettings {

    @Serializable
    data object Dynamic : BreaksSettings()

    @Serializable
    data class Static(val startOffset: Int): BreaksSettings()
}
