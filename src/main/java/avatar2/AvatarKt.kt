/*
 * Gives an avatar URL string a Compose image painter that shows the design system's not-loaded
 * avatar icon both while the image loads and when loading fails.
 */
package avatar2

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.runtime.Composable
import app.design.compose.DesignSystem
import app.icons6.getAvatarNotLoaded
import app.imageloader.rememberImagePainter

/**
 * Kept as a composable lambda because rememberVectorPainter can only run inside composition.
 */
private val avatarPlaceholderProvider: @Composable () -> VectorPainter = {
    val geometry = DesignSystem.icons
    val painter = geometry.getAvatarNotLoaded()
    rememberVectorPainter(painter)
}

@Composable
fun String.rememberAvatarImagePainter(): Painter = rememberImagePainter(
    model = this,
    placeholder = avatarPlaceholderProvider,
    error = avatarPlaceholderProvider
)
