package avatar2

import A0.d_2
import B0.q_2
import B0.r_2
import androidx.compose.runtime.Composable
import app.design.compose.DesignSystem
import app.icons6.avatarNotLoaded
import app.imageloader.rememberImagePainter

private val avatarPlaceholderProvider: @Composable () -> q_2 = {
    val geometry = DesignSystem.spacing
    val painter = geometry.avatarNotLoaded
    r_2.g(painter)
}

/**
 * Loading and error share one provider, so a failed load looks the same as a pending one.
 */
@Composable
fun String.rememberAvatarImagePainter(): d_2 = rememberImagePainter(
    model = this,
    loading = avatarPlaceholderProvider,
    error = avatarPlaceholderProvider
)
