/*
 * Draws a count badge as a rounded pill filled with a variant color. The count is clamped to a
 * display string, and the pill's height and text style follow the chosen size, with height
 * multiplied by the current scale. The pill's measured width is kept in state and fed back as its
 * minimum width, so it keeps at least its last measured width until the dot size changes. An
 * optional outline is a padded backdrop in the given background color, and screen readers get the
 * full count rather than the clamped text.
 */
package ui.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import app.design.compose.DesignSystem
import design.scale.currentScale
import design.utils.dpToPx
import design.utils.pxToDp

// The badge text size is divided by this value.
private val LocalBadgeTextScale = compositionLocalOf { 1.0f }
/**
 * Default cap for every DsBadge below a provider of this local, unless maxCount is passed.
 */
val LocalBadgeMaxCount = compositionLocalOf { 99 }

@Composable
fun DsBadge(
    count: Int,
    modifier: Modifier = Modifier,
    size: BadgeSize = BadgeSize.Md,
    variant: BadgeVariant = BadgeVariant.Primary,
    outlined: Boolean = false,
    backgroundColor: Color = DesignSystem.colors.surface,
    maxCount: Int = LocalBadgeMaxCount.current,
    contentDescription: String? = null,
    ) {
    val displayCount = remember(count, maxCount) {
        when {
            // Zero or negative counts, such as 0 or -5, still show "1".
            count < 1 -> "1"
            // With count 150 and maxCount 99, this shows "99+".
            count > maxCount -> "$maxCount+"
            else -> count.toString()
        }
    }
    val scale = currentScale()
    // Keyed on size and scale, so at scale 1.5 the base badge size is multiplied by 1.5.
    val dotSize = remember(size, scale) {
        val baseSize = when (size) {
            BadgeSize.Md -> DesignSystem.sizes.badgeMd
            BadgeSize.Sm -> DesignSystem.sizes.badgeSm
        }
        baseSize * scale
    }
    val typography = when (size) {
        BadgeSize.Md -> DesignSystem.typography.labelMedium
        BadgeSize.Sm -> DesignSystem.typography.labelSmall
    }
    // The width state starts at the dot height, so a short label first lays out at least as wide
    // as tall, which makes a circle.
    val dotSizePx = dpToPx(dotSize)
    // Last measured width of the badge, used as its minimum width.
    var measuredWidth by remember(dotSizePx) { mutableFloatStateOf(dotSizePx) }

    // Padding by the thin border after the background insets the colored fill, leaving a ring of
    // backgroundColor around it.
    val outlinedModifier = if (outlined) {
        Modifier
            .background(backgroundColor, RoundedCornerShape(dotSize))
            .padding(DesignSystem.borders.thin)
    } else {
        Modifier
    }

    val containerColor = when (variant) {
        BadgeVariant.Primary -> DesignSystem.colors.primary
        BadgeVariant.Secondary -> DesignSystem.colors.secondary
        BadgeVariant.Brand -> DesignSystem.brandColors.brand
        BadgeVariant.Danger -> DesignSystem.colors.danger
    }

    val onContainerColor = when (variant) {
        BadgeVariant.Primary -> DesignSystem.colors.onPrimary
        BadgeVariant.Secondary -> DesignSystem.colors.onPrimary
        BadgeVariant.Brand -> DesignSystem.brandColors.onBrand
        BadgeVariant.Danger -> DesignSystem.colors.onDanger
    }

    // onSizeChanged comes after the outline padding, so it records the filled pill's width, which
    // feeds the same minimum-width modifier.
    Box(
        modifier = modifier
            .then(outlinedModifier)
            .defaultMinSize(minWidth = pxToDp(measuredWidth), minHeight = dotSize)
            .clip(RoundedCornerShape(dotSize))
            .background(containerColor)
            .onSizeChanged { measuredWidth = it.width.toFloat() },
        contentAlignment = Alignment.Center,
    ) {
        // Font size is divided by the text-scale local, and its default of 1.0 leaves it
        // unchanged. The spoken label is the unclamped count, "150" rather than "99+", unless a
        // contentDescription is given.
        Text(
            text = displayCount,
            modifier = Modifier
                .padding(horizontal = DesignSystem.spacing.horizontal)
                .clearAndSetSemantics { this.contentDescription = contentDescription ?: count.toString() },
            color = onContainerColor,
            style = typography.copy(fontSize = typography.fontSize / LocalBadgeTextScale.current))
    }
}
