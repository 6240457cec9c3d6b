/*
 * Shows text capped at maxLines. When the text overflows, a shortened copy ending in a tappable
 * "show more" suffix replaces it, and tapping the suffix shows the full text with a "collapse"
 * label below. A Text first renders the full annotated text so its onTextLayout can report the
 * width. That width starts a LaunchedEffect that measures candidates off screen and stores the
 * result in collapsedText, which decides the branch that renders. The expanded flag and
 * collapsedText reset whenever text changes.
 */
package app.calendar.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import app.email2.EmailParams
import app.localization.LocalizedString
import app.ui.rememberAnnotatedTextWithLinks
import calendar.ui.core.getString
import kotlinx.coroutines.yield

/**
 * Used as both tag and item of the suffix annotation. openLinkOrExpandAt matches only on the tag.
 */
internal const val EXPAND_TAG = "EXPAND"

@Composable
fun ExpandableText(
    text: String,
    maxLines: Int = 6,
    onUrlClick: (String) -> Unit,
    onEmailClick: (EmailParams) -> Unit,
    modifier: Modifier = Modifier
) {
    val showMore = getString(LocalizedString.SHOW_MORE)
    val collapse = getString(LocalizedString.COLLAPSE)
    val style = DesignSystem.typography.body
    val color = DesignSystem.colors.primary
    val textMeasurer = rememberTextMeasurer()
    val clipboard = LocalClipboardManager.current
    // Keyed on text, so new text starts collapsed again. textWidth is not keyed and keeps the last
    // measured width.
    var expanded by remember(text) { mutableStateOf(false) }
    var textWidth by remember { mutableStateOf<Int?>(null) }
    var collapsedText by remember(text) { mutableStateOf<AnnotatedString?>(null) }
    // The first component is the annotated text that every branch displays and that the truncation
    // below cuts. Its annotations are what the tap handlers read.
    val annotated = rememberAnnotatedTextWithLinks(text).first

    // Builds the collapsed text ending with a "show more" link once the available width is known.
    LaunchedEffect(text, textWidth, maxLines, showMore) {
        // Nothing is measured until a layout has reported a width. Each later change to textWidth
        // relaunches this effect and cancels any run still in progress.
        val width = textWidth ?: return@LaunchedEffect
        val layout = textMeasurer.measure(
            text = annotated,
            style = style,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            constraints = Constraints(maxWidth = width)
        )
        // The full text fits in maxLines, so null keeps the plain branch with no suffix.
        if (!layout.hasVisualOverflow) {
            collapsedText = null
            return@LaunchedEffect
        }
        // The plain suffix is tried first after the whole visible prefix. The ellipsis suffix is
        // used once the text has to be cut further.
        val moreSuffix = buildAnnotatedString {
            append(" ")
            pushStringAnnotation(EXPAND_TAG, EXPAND_TAG)
            withStyle(SpanStyle(color = color)) {
                append(showMore)
            }
            pop()
        }
        val ellipsisSuffix = buildAnnotatedString {
            append("\u2026 ")
            pushStringAnnotation(EXPAND_TAG, EXPAND_TAG)
            withStyle(SpanStyle(color = color)) {
                append(showMore)
            }
            pop()
        }
        // This is the offset where the last allowed line ends, excluding the part the ellipsis
        // hides. It is clamped to 0..length so that take and subSequence stay in range.
        var lastVisible = layout.getLineEnd(maxLines - 1, visibleEnd = true)
        if (lastVisible > annotated.length) {
            lastVisible = annotated.length
        }
        if (lastVisible < 0) {
            lastVisible = 0
        }
        val visibleLines = buildAnnotatedString {
            // subSequence keeps the link annotations inside the prefix. The length comes from the
            // trimmed plain text, so no trailing space or line break sits before the suffix.
            append(annotated.subSequence(0, annotated.text.take(lastVisible).trimEnd().length))
            append(moreSuffix)
        }
        val visibleLinesLayout = textMeasurer.measure(
            text = visibleLines,
            style = style,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            constraints = Constraints(maxWidth = width)
        )
        // In this case the visible lines plus the suffix already fit, so no search is needed.
        if (!visibleLinesLayout.hasVisualOverflow) {
            collapsedText = visibleLines
            return@LaunchedEffect
        }
        // Binary search for the longest prefix that still fits together with the ellipsis suffix.
        var high = lastVisible
        var low = 0
        var best: AnnotatedString? = null
        // Each fitting mid raises low and each overflowing mid lowers high. For example, with
        // lastVisible 100, mid 50 fits and low becomes 51; then mid 75 overflows and high becomes
        // 74. This continues for about seven measurements until low passes high.
        while (low <= high) {
            val mid = (high + low) / 2
            val prefix = annotated.text.take(mid).trimEnd()
            val candidate = buildAnnotatedString {
                append(annotated.subSequence(0, prefix.length))
                append(ellipsisSuffix)
            }
            val result = textMeasurer.measure(
                text = candidate,
                style = style,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                constraints = Constraints(maxWidth = width)
            )
            if (!result.hasVisualOverflow) {
                low = mid + 1
                best = candidate
            } else {
                high = mid - 1
            }
            // Suspends between measurements so that a relaunch of the effect can cancel the search
            // here.
            yield()
        }
        // Reached only when every mid overflowed, including the empty prefix, leaving high at -1.
        // maxOf turns that into an empty prefix followed by the ellipsis suffix.
        if (best == null) {
            best = buildAnnotatedString {
                append(annotated.subSequence(0, annotated.text.take(maxOf(high, 0)).trimEnd().length))
                append(ellipsisSuffix)
            }
        }
        collapsedText = best
    }

    Column(modifier = modifier) {
        if (expanded) {
            // Filled by onTextLayout. The handler ignores taps while the holder is still null.
            val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
            SelectionContainer {
                Text(
                    text = annotated,
                    modifier = Modifier.pointerInput(Unit) {
                        detectLinkTaps(layoutResult, annotated, clipboard, onUrlClick, onEmailClick)
                    },
                    onTextLayout = { layoutResult.value = it },
                    style = style
                )
            }
            Text(
                text = collapse,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .pointerInput(Unit) {
                        // The first pointer release over the label collapses the text back to the
                        // stored shortened copy.
                        detectRelease { expanded = false }
                    },
                color = color,
                style = style
            )
        } else {
            val collapsed = collapsedText
            // There is no shortened copy yet, or the text fits. The full text is shown with an
            // ellipsis, and its onTextLayout supplies the width that starts the effect.
            if (collapsed == null) {
                val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
                SelectionContainer {
                    Text(
                        text = annotated,
                        modifier = Modifier.pointerInput(annotated, onUrlClick, onEmailClick) {
                            detectLinkTaps(layoutResult, annotated, clipboard, onUrlClick, onEmailClick)
                        },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = maxLines,
                        onTextLayout = { layout ->
                            textWidth = layout.size.width
                            layoutResult.value = layout
                        },
                        style = style
                    )
                }
            } else {
                val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
                SelectionContainer {
                    Text(
                        text = collapsed,
                        modifier = Modifier.pointerInput(collapsed) {
                            detectLinkOrExpandTaps(
                                layoutResult,
                                collapsed,
                                clipboard,
                                onUrlClick,
                                onEmailClick
                            ) { expanded = true }
                        },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = maxLines,
                        onTextLayout = { layout ->
                            textWidth = layout.size.width
                            layoutResult.value = layout
                        },
                        style = style
                    )
                }
            }
        }
    }
}
