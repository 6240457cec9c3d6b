/*
 * A user's avatar as an image link, initials with an optional colour, or a placeholder. Serialized
 * under a fixed explicit type name rather than its Kotlin name.
 */
package app.availability2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.viewModel.availability_intervals.AvatarModel")
sealed class AvatarModel {
    data class Image(val avatarUrl: String) : AvatarModel()

    data class OnlyName(
        val initials: String,
        val color: String?
    ) : AvatarModel()

    data object Placeholder : AvatarModel()
}
