/*
 * Renders an accessible heading: a title with an optional subtitle, stacked in a column that takes
 * the row's spare width, and optional trailing content to its right. The `size` enum picks both
 * text styles, and `alignment` maps to one `TextAlign` used by both texts. The caller's modifier
 * gets fixed design-system padding, full width and merged heading semantics, so screen readers
 * treat the whole row as a single heading node.
 */
package ui.atoms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.design.compose.DesignSystem

@Composable
fun renderHeading(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    size: HeadingSize = HeadingSize.Md,
    alignment: HeadingAlignment = HeadingAlignment.Start,
    color: Color = DesignSystem.color.textPrimary,
    maxLines: Int = Int.MAX_VALUE,
    subtitleColor: Color = DesignSystem.color.textSecondary,
    subtitleMaxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    content: @Composable (() -> Unit)? = null
) {
    val design = DesignSystem

    // The subtitle has only two tiers. Xxs and Xs use the caption style, and every size from Sm to
    // Xl shares `BodyMdRegular`.
    val subtitleStyle = when (size) {
        HeadingSize.Xxs -> design.typography.CaptionMdRegular
        HeadingSize.Xs -> design.typography.CaptionMdRegular
        HeadingSize.Sm -> design.typography.BodyMdRegular
        HeadingSize.Md -> design.typography.BodyMdRegular
        HeadingSize.Lg -> design.typography.BodyMdRegular
        HeadingSize.Xl -> design.typography.BodyMdRegular
    }

    // The title style tracks size one-to-one, except that Xxs falls back to a medium body style
    // instead of a heading style.
    val titleStyle = when (size) {
        HeadingSize.Xxs -> design.typography.BodyMdMedium
        HeadingSize.Xs -> design.typography.HeadingXs
        HeadingSize.Sm -> design.typography.HeadingSm
        HeadingSize.Md -> design.typography.HeadingMd
        HeadingSize.Lg -> design.typography.HeadingLg
        HeadingSize.Xl -> design.typography.HeadingXl
    }

    val alignmentValue = when (alignment) {
        HeadingAlignment.Start -> TextAlign.Start
        HeadingAlignment.Center -> TextAlign.Center
    }

    val sizes = design.spacing
    // The padding comes before `fillMaxWidth`, so the row fills the width left inside the
    // horizontal padding. `mergeDescendants` folds the title, subtitle and trailing content into
    // one heading node.
    val semanticsModifier = modifier
        .padding(start = sizes.horizontal, top = sizes.large, end = sizes.horizontal, bottom = sizes.small)
        .fillMaxWidth()
        .semantics(mergeDescendants = true) {
            heading()
        }

    Row(
        modifier = semanticsModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // `weight(1f)` gives the text column all the width the trailing content doesn't use, so
        // long titles wrap or clip rather than push the content out.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = color,
                overflow = overflow,
                maxLines = maxLines,
                modifier = Modifier
                    .fillMaxWidth(),
                style = titleStyle,
                textAlign = alignmentValue
            )
            if (subtitle != null) {
                Spacer(modifier = Modifier.height(sizes.extraSmall))
                // No `overflow` is passed here, so the caller's `overflow` setting only affects
                // the title.
                Text(
                    text = subtitle,
                    color = subtitleColor,
                    style = subtitleStyle,
                    maxLines = subtitleMaxLines,
                    modifier = Modifier
                        .fillMaxWidth(),
                    textAlign = alignmentValue
                )
            }
        }
        // The gap spacer exists only alongside content, so without content the text runs up to the
        // end padding.
        if (content != null) {
            Spacer(modifier = Modifier.width(sizes.horizontal))
            content()
        }
    }
}
