/*
 * A data holder for a button's content, style, size, icons, accessibility text, loading state and
 * enabled flag; only title, variant and onClick are required.
 */
package ui.atoms

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString

data class ButtonConfig(
    val title: AnnotatedString,
    val variant: ButtonStyle,
    val onClick: () -> Unit,
    val size: ButtonSize = ButtonSize.Lg,
    val leftIcon: Painter? = null,
    val rightIcon: Painter? = null,
    val description: String? = null,
    val loadingIndicator: Boolean = false,
    val loadingContentDescription: String? = null,
    val enabled: Boolean = true,
)
