package app.availability.intervals

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.availability2.AvatarModel
import avatar2.rememberAvatarImagePainter
import ui.atoms.AvatarState

/** The avatar as the design system draws it: the picture, the initials on their colour, or the default. */
@Composable
fun AvatarModel.toAvatarModel(): AvatarState = when (this) {
    is AvatarModel.Image -> AvatarState.Image(avatarUrl.rememberAvatarImagePainter())
    is AvatarModel.OnlyName -> AvatarState.OnlyName(
        name = initials,
        color = color?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() },
    )
    AvatarModel.Placeholder -> AvatarState.Default
}
