/*
 * Shows design-system body text, with a typography style chosen by ParagraphSize and fixed
 * paragraph padding around it. The String overload wraps its text in an AnnotatedString and passes
 * every argument on to the AnnotatedString version.
 */
package ui.atoms

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.design.compose.DesignSystem

/**
 * With maxLines at Integer.MAX_VALUE by default, text is not cut by line count unless the caller
 * asks for it.
 */
@Composable
fun DsParagraph(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = DesignSystem.instance.color.textPrimary,
    size: ParagraphSize = ParagraphSize.Lg,
    maxLines: Int = Integer.MAX_VALUE,
) {
    // Each ParagraphSize maps to exactly one typography style, so a new size needs its own branch
    // here.
    val style: TextStyle = when (size) {
        ParagraphSize.Lg -> DesignSystem.instance.typography.lg
        ParagraphSize.Md -> DesignSystem.instance.typography.md
        ParagraphSize.Sm -> DesignSystem.instance.typography.sm
        ParagraphSize.LgShort -> DesignSystem.instance.typography.lgShort
        ParagraphSize.MdShort -> DesignSystem.instance.typography.mdShort
    }

    // With softWrap off, lines break only at newlines in the text; a line too wide for the space
    // is cut with an ellipsis, and maxLines counts only those explicit lines.
    Text(
        text = text,
        modifier = modifier.padding(
            vertical = DesignSystem.instance.paddings.paragraphVertical,
            horizontal = DesignSystem.instance.paddings.paragraphHorizontal,
        ),
        style = style,
        color = color,
        softWrap = false,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
fun DsParagraph(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = DesignSystem.instance.color.textPrimary,
    size: ParagraphSize = ParagraphSize.Lg,
    maxLines: Int = Integer.MAX_VALUE,
) {
    // Keyed on text, the AnnotatedString is rebuilt only when the string changes, not on each
    // recomposition.
    val annotatedText = remember(text) { AnnotatedString(text) }
    DsParagraph(annotatedText, modifier, color, size, maxLines)
}
