/*
 * Entry point for the fab. It provides a ripple configuration with all-zero alphas to its content,
 * then dispatches on the button type to the matching composable. Every other argument is passed
 * through unchanged.
 */
package design.fab

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

@Composable
public fun fab(
    type: ButtonType,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    contentDescription: String? = null,
) {
    // Provided around the whole content, so the ripple that FloatingActionButton draws inside
    // fabText is fully transparent.
    val themedSpec = LocalRippleConfiguration provides defaultConfig()
    CompositionLocalProvider(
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
private fun defaultConfig(): RippleConfiguration {
    return RippleConfiguration(rippleAlpha = RippleAlpha(0.0f, 0.0f, 0.0f, 0.0f))
}
