package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import app.design.compose.DesignSystem
import ellerio.DetectedLinkPattern

/**
 * [text] with each e-mail address and web link in it coloured as a link and annotated with its
 * pattern's label (the address or link as the item), and whether it holds any.
 */
@Composable
fun rememberAnnotatedTextWithLinks(text: String): Pair<AnnotatedString, Boolean> {
    val color = DesignSystem.colors.primary
    return remember(text, color) {
        val matches = DetectedLinkPattern.combinedPattern.findAll(text).toList()
        val annotated = buildAnnotatedString {
            append(text)
            for (match in matches) {
                val end = match.range.last + 1
                val pattern = if (match.groups[1] != null) DetectedLinkPattern.Email else DetectedLinkPattern.Url
                addStringAnnotation(pattern.label, match.value, match.range.first, end)
                addStyle(SpanStyle(color = color), match.range.first, end)
            }
        }
        annotated to matches.isNotEmpty()
    }
}
