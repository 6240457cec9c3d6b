package avatar2

import androidx.compose.ui.graphics.painter.Painter as d_2
import androidx.compose.ui.graphics.vector.VectorPainter as q_2
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.runtime.Composable
import app.design.compose.DesignSystem
import app.icons6.getAvatarNotLoaded
import app.imageloader.rememberImagePainter

private val avatarPlaceholderProvider: @Composable () -> q_2 = {
    val geometry = DesignSystem.icons
    val painter = geometry.getAvatarNotLoaded()
    rememberVectorPainter(painter)
}

/**
 * Loading and error share one provider, so a failed load looks the same as a pending one.
 */
@Composable
fun String.rememberAvatarImagePainter(): d_2 = rememberImagePainter(
    model = this,
    placeholder = avatarPlaceholderProvider,
    error = avatarPlaceholderProvider
)
