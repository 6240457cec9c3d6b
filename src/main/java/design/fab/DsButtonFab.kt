package design.fab

import Y.g_2
import Z.B0_2
import Z.D0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import c0.x_2

/**
 * Defaults for enabled and contentDescription match fabText, so leaving them out behaves the same
 * through either entry point.
 */
@Composable
public fun fab(
    type: ButtonType,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    contentDescription: String? = null,
) {
    val themedSpec = D0_2.a().d(defaultConfig())
    x_2.a(
        themedSpec,
        content = {
            when (type) {
                is ButtonType.Text -> {
                    fabText(
                        text = type.text,
                        onClick = onClick,
                        modifier = modifier,
                        icon = type.icon,
                        enabled = enabled,
                        contentDescription = contentDescription,
                    )
                }
            }
        },
    )
}

// All four alpha values are zero; the color keeps its default.
private fun defaultConfig(): B0_2 {
    // Alpha values are passed as four separate arguments.
    return B0_2(rippleAlpha = g_2(0.0f, 0.0f, 0.0f, 0.0f))
}
