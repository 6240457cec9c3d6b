package ui.atoms

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import app.design.compose.DesignSystem

/**
 * The inside of a transparent button: no fill of its own, so the variant's colour goes to the
 * title and icons, and the text line under the title takes the plain font colour.
 */
@Composable
internal fun transparentButtonContent(
    title: AnnotatedString,
    state: ButtonState,
    size: ButtonSize,
    leadingIcon: StatusVisual?,
    trailingIcon: StatusVisual?,
    text: String?,
    fontColor: Color,
    container: Color,
    border: Color,
    content: Color,
    fullWidth: Boolean,
) {
    Box(
        modifier = if (fullWidth) Modifier.fillMaxWidth() else Modifier,
        contentAlignment = Alignment.Center,
    ) {
        buttonContent(
            title = title,
            state = state,
            size = size,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            subtitle = text,
            disabledColor = DesignSystem.colors.disabledContent,
            textColor = content,
            subtitleColor = fontColor,
            iconColor = content,
        )
    }
}

/** The transparent button under the name the sheets call it by. */
@Composable
fun DsButtonTransparent(
    text: String,
    onClick: () -> Unit,
    style: ButtonStyle,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Md,
) = buttonTransparent(title = text, onClick = onClick, variant = style, modifier = modifier, size = size)
