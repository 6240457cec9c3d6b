/*
 * Draws a one-line tag chip with a label, an optional second line of description and an optional
 * close button at the end. Both lines are ellipsized to fit. The row merges its children's
 * semantics into one combined description. The close button stays a separate accessible button.
 * Padding and the text column's width depend on whether onClose is set and whether a non-none
 * style is used. StartSlot fills the space before the text.
 */
package avatar3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import app.design.compose.DesignSystem
import app.design.compose.DsStrings
import app.icons6.CloseCircleSolidSm

@Composable
fun DsTagExtended(
    label: String,
    description: String,
    variant: TagVariant,
    modifier: Modifier = Modifier,
    style: TagStyle = TagStyle.NoneStyle,
    onClick: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
    closeDescription: String? = null
) {
    // Width reserved for the close button; zero when the tag can't be closed
    val closeButtonSize = if (onClose == null) 0.dp else DesignSystem.sizes.tagCloseArea
    val tagHeight = DesignSystem.sizes.tagHeight
    // Shared by the tag and its close button
    val interactionSource = remember { MutableInteractionSource() }
    // Each part ends in ". ", so label "Red", description "Warm" and a null closeDescription give
    // "Red. Warm. ". An empty description still leaves its separator.
    val fullDescription = label + ". " + description + ". " + (if (closeDescription.isNullOrEmpty()) "" else "$closeDescription. ")
    // Clipping before the background gives the fill rounded corners. The click modifier, and so
    // its ripple, is added only when onClick is set. Start padding is used only for the none
    // style, and end padding only when there is no close button, whose area supplies the trailing
    // space.
    Row(
        modifier = modifier
            .height(tagHeight)
            .clip(RoundedCornerShape(DesignSystem.radii.tag))
            .background(variant.containerColor())
            .then(
                if (onClick != null) Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    enabled = true,
                    onClick = onClick
                ) else Modifier
            )
            .padding(
                start = if (style == TagStyle.NoneStyle) DesignSystem.sizes.tagHorizontalPadding else 0.dp,
                end = if (onClose == null) DesignSystem.sizes.tagHorizontalPadding else 0.dp
            )
            .semantics(mergeDescendants = true) { contentDescription = fullDescription },
        verticalAlignment = Alignment.CenterVertically
    ) {
        StartSlot(style, variant.iconColor())

        BoxWithConstraints {
            // maxWidth comes from the enclosing BoxWithConstraints. Subtracting the close area
            // keeps the button on screen: with 200dp available and a 24dp close area, the text is
            // capped at 176dp and ellipsized beyond that.
            Column(
                modifier = Modifier
                    .widthIn(max = maxWidth - closeButtonSize)
                    .padding(start = if (style == TagStyle.NoneStyle) 0.dp else DesignSystem.spacing.small)
            ) {
                // Clearing the text's semantics stops the merged row from reading the label again
                // after fullDescription.
                Text(
                    text = label,
                    modifier = Modifier.clearAndSetSemantics { },
                    color = variant.labelColor(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = DesignSystem.typography.tagLabel
                )
                // The second line is drawn only for a non-empty description.
                if (description.isNotEmpty()) {
                    Text(
                        text = description,
                        modifier = Modifier.clearAndSetSemantics { },
                        color = variant.secondaryTextColor(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = DesignSystem.typography.tagDescription
                    )
                }
            }
        }

        if (onClose != null) {
            // The close string is joined to fullDescription with no separator between them.
            val closeLabel = "${DsStrings.closeButton()}$fullDescription"
            // The negative y offset moves the box up by half the leftover height: a 32dp tag with
            // a 24dp area shifts up 4dp. The indication is null, but the shared interactionSource
            // lets a press here show the tag's ripple when onClick is set.
            Box(
                modifier = Modifier
                    .offset(x = 0.dp, y = -((tagHeight - closeButtonSize) / 2))
                    .size(closeButtonSize)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        role = Role.Button,
                        onClick = onClose
                    )
                    .semantics {
                        // Because clickable makes its own semantics node, this button stays
                        // separately focusable inside the merged row.
                        contentDescription = closeLabel
                        role = Role.Button
                    },
                contentAlignment = Alignment.Center
            ) {
                // The enclosing box already carries closeLabel, so the icon has no description of
                // its own.
                Icon(
                    painter = rememberVectorPainter(DesignSystem.icons.CloseCircleSolidSm),
                    contentDescription = null,
                    modifier = Modifier.size(DesignSystem.sizes.tagCloseIcon),
                    tint = variant.closeIconColor()
                )
            }
        }
    }
}

@Composable
private fun RowScope.StartSlot(style: TagStyle, color: Color) {
    // Centers the slot vertically within the tag's fixed height.
    Box(modifier = Modifier.align(Alignment.CenterVertically)) {
        when (style) {
            TagStyle.NoneStyle,
            -> {
            }

            else -> TODO()
        }
    }
}
