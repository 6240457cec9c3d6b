/*
 * Models three avatar forms: a styled avatar with optional status, an image drawn by a Painter, or
 * no avatar at all.
 */
package avatar3

import androidx.compose.ui.graphics.painter.Painter
import ui.atoms.AvatarStatus
import ui.atoms.Background

sealed class AvatarState {
    data class Avatar(
        val avatar: ui.atoms.AvatarState,
        val style: Background,
        val status: AvatarStatus?,
    ) : AvatarState()

    data class FilePainter(
        val painter: Painter,
    ) : AvatarState()

    data object NoneState : AvatarState() {

        /**
         * Prints as "None" rather than the data object's default name "NoneState".
         */
        override fun toString(): String {
            return "None"
        }
    }
}
