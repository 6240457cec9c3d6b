/*
 * Draws an event's mark as a clickable box clipped to markShape and labelled for accessibility.
 * MarkHeader builds the shared click and semantics modifier and picks a variant: MarkWithName
 * shows the name in the mark's colours, and MarkWithOutName draws nested squares. Sizes come from
 * DesignSystem and the shape from MarkDimensions. The enabled flag only reaches the nameless
 * variant, where it splits the inner fill into two colours.
 */
package solreLin

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import app.design.compose.DesignSystem
import calendar.ui.core.getString as stringResource
import app.strings.MarksText as StringKey

@Composable
fun MarkHeader(
    name: String,
    color: MarkColor,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // Both variants get the same description, which names the action rather than the mark.
    val stringContentDescri = stringResource(StringKey.ChangeEventMark)
    // Because clip comes before clickable, the press indication stays within markShape; the
    // caller's modifier goes to the outer Box instead.
    val markModifier = Modifier
        .clip(MarkDimensions.INSTANCE.markShape)
        .clickable(onClick = onClick)
        .semantics { contentDescription = stringContentDescri }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        // Only "" picks the nameless mark; a blank name such as " " still takes the named variant.
        if (name.isEmpty()) {
            // Passing enabled as gradient means an enabled empty mark draws split halves.
            MarkWithOutName(
                color = color,
                gradient = enabled,
                modifier = markModifier,
            )
        } else {
            MarkWithName(
                name = name,
                color = color,
                modifier = markModifier,
            )
        }
    }
}

/**
 * Draws a square, markHeight on each side, filled with background and outlined in arc, with the
 * name in text colour cut to one line.
 */
@Composable
private fun MarkWithName(
    name: String,
    color: MarkColor,
    modifier: Modifier = Modifier,
) {
    val spacing = DesignSystem.sizes
    // Padding comes after background and border, so it narrows only the text area and not the
    // fill.
    Box(
        modifier = modifier
            .height(spacing.markHeight)
            .width(spacing.markHeight)
            .background(color.background, MarkDimensions.INSTANCE.markShape)
            .border(
                width = spacing.selectionBorderWidth,
                color = color.arc,
                shape = MarkDimensions.INSTANCE.markShape,
            )
            .padding(horizontal = DesignSystem.sizes.markHorizontalPadding),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = name,
            color = color.text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DesignSystem.typography.markText
        )
    }
}

/**
 * Draws an outer square in the theme's markBackground, with a centred inner square of
 * markInnerHeight that carries the mark's own fill and border.
 */
@Composable
fun MarkWithOutName(
    color: MarkColor,
    gradient: Boolean,
    modifier: Modifier = Modifier,
) {
    val spacing = DesignSystem.sizes
    // With gradient, the left half uses background and arc while the right half uses text for both
    // fill and border; otherwise the fill and border are flat.
    val secondBackground =
        if (gradient) {
            // Repeated stops at 0.5 split the mark into two solid halves.
            Modifier
                .background(
                    brush = Brush.horizontalGradient(
                        0.00F to color.background,
                        0.50F to color.background,
                        0.50F to color.text,
                        1.00F to color.text,
                    ),
                    shape = MarkDimensions.INSTANCE.markShape
                )
                .border(
                    width = spacing.selectionBorderWidth,
                    brush = Brush.horizontalGradient(
                        0.00F to color.arc,
                        0.50F to color.arc,
                        0.50F to color.text,
                        1.00F to color.text,
                    ),
                    shape = MarkDimensions.INSTANCE.markShape
                )
        } else {
            Modifier
                .background(color.background, MarkDimensions.INSTANCE.markShape)
                .border(
                    width = spacing.selectionBorderWidth,
                    color = color.arc,
                    shape = MarkDimensions.INSTANCE.markShape
                )
        }

    Box(
        modifier = modifier
            .size(spacing.markHeight)
            .background(
                color = DesignSystem.colors.markBackground,
                shape = MarkDimensions.INSTANCE.markShape
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The colour modifiers come before size, so they paint only the inner square.
        Box(
            modifier = secondBackground.size(spacing.markInnerHeight),
        )
    }
}
