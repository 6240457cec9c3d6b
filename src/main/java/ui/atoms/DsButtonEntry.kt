package ui.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/** The button under the name the screens call: a title with an optional leading painter. */
@Composable
fun DsButton(
    text: String,
    onClick: () -> Unit,
    style: ButtonStyle,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Md,
    icon: Painter? = null,
    enabled: Boolean = true,
    isEnabled: Boolean = enabled,
) = painterButton(
    title = text,
    onClick = onClick,
    variant = style,
    modifier = modifier,
    size = size,
    leadingPainter = icon,
    enabled = isEnabled,
)

typealias DsButtonStyle = ButtonStyle
typealias DsButtonSize = ButtonSize
