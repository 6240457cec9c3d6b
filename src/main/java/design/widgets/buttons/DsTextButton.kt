/*
 * Renders a single-line, centred Material 3 text button using DesignSystem padding and body
 * typography. The caller supplies both the visible text and a separate accessibility description.
 * When enabled is false, the label switches to the design system's disabled text colour.
 */
package design.widgets.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem

@Composable
fun DsTextButton(
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
    contentDescription: String,
    color: Color = DesignSystem.brandColors.primary,
) {
    val ds = DesignSystem
    val contentPadding = PaddingValues(
        horizontal = ds.sizes.buttonHorizontalPadding,
        vertical = ds.sizes.buttonVerticalPadding
    )

    // The 40 dp minimum height stops small padding from shrinking the button below that. The
    // semantics block sets the accessibility description from the required parameter, independent
    // of the visible text.
    val modifier = Modifier.heightIn(min = 40.dp).semantics { this.contentDescription = contentDescription }
    return TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        contentPadding = contentPadding
    ) {
        // The label colour is picked here and passed to Text explicitly. As a result,
        // enabled=false always shows ds.colors.disabledText, whatever colour was passed in.
        val textColor = if (enabled) color else ds.colors.disabledText
        val textStyle = ds.typography.body
        Text(text = text, color = textColor, textAlign = TextAlign.Center, maxLines = 1, style = textStyle)
    }
}
