/*
 * Describes what an avatar shows: a painted image, initials with an optional colour, or a
 * placeholder.
 */
package account.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

sealed class AvatarModel {
    data class Image(val avatar: Painter) : AvatarModel()
    data class OnlyName(val initials: String, val color: Color?) : AvatarModel()
    data object Placeholder : AvatarModel()
}
