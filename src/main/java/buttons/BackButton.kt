package buttons

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import app.design.compose.DesignSystem
import app.icons6.ArrowRightOutlineSm

/** The back arrow of a top bar; [contentDescription] is what accessibility services read. */
@Composable
fun BackButton(
    onClick: () -> Unit,
    contentDescription: String,
    modifier: Modifier = Modifier,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        // The arrow icon points right; mirrored it points back.
        Icon(
            DesignSystem.icons.ArrowRightOutlineSm,
            contentDescription = contentDescription,
            tint = DesignSystem.colors.textPrimary,
            modifier = Modifier.scale(scaleX = -1f, scaleY = 1f),
        )
    }
}
