/*
 * Draws a horizontal row of overlapping avatars, capped at maxVisible, followed by a "+N" tile
 * that counts the items left out. Each avatar sits inside a slightly larger box painted in the
 * background colour and clipped to the same shape. That box forms a rim separating the avatar from
 * the neighbour it overlaps. clipForShape and shapeRadius supply the clip for both the avatars and
 * the overflow tile, so their outlines match.
 */
package ui.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.material3.Text
import androidx.compose.ui.unit.Dp
import app.design.compose.DesignSystem
import kotlin.math.min

@Composable
fun AvatarGroup(
    items: List<AvatarState>,
    maxVisible: Int,
    size: AvatarSize = AvatarSize.M12,
    shape: IconShape = IconShape.Circle,
    modifier: Modifier = Modifier
) {
    // Negative or zero when everything fits: 3 items with maxVisible 5 gives -2 and no tile, while
    // 7 items with maxVisible 5 gives 2 and a "+2" tile.
    val overflow = items.size - maxVisible

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        // Negative spacing makes neighbouring avatars overlap.
        horizontalArrangement = Arrangement.spacedBy(size.diameter * -0.33f)
    ) {
        // min keeps the loop inside the list when maxVisible exceeds items.size; with maxVisible 0
        // nothing is drawn here and the tile shows "+" followed by items.size.
        for (index in 0 until min(items.size, maxVisible)) {
            // The outer box is one medium stroke wider than the avatar and filled with the
            // background colour, so its rim hides the edge of the avatar to its left.
            Box(
                modifier = Modifier
                    .clip(clipForShape(shape, size))
                    .size(size.diameter + DesignSystem.strokes.medium)
                    .background(DesignSystem.colors.background),
                contentAlignment = Alignment.Center
            ) {
                DsAvatar(
                    state = items[index],
                    background = Background.Default,
                    size = size,
                    shape = shape
                )
            }
        }

        if (overflow > 0) {
            More(overflow, size, shape)
        }
    }
}

@Composable
private fun More(
    count: Int,
    size: AvatarSize,
    shape: IconShape
) {
    // Uses the same rim box as the avatars so the tile overlaps its neighbour in the same way.
    Box(
        modifier = Modifier
            .clip(clipForShape(shape, size))
            .size(size.diameter + DesignSystem.strokes.medium)
            .background(DesignSystem.colors.background),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .clip(clipForShape(shape, size))
                .size(size.diameter)
                .background(DesignSystem.colors.backgroundSecondary),
            contentAlignment = Alignment.Center
        ) {
            // The when is used as a value with no else branch, so a new AvatarSize entry needs a
            // branch here and in shapeRadius before the code compiles.
            val textStyle = when (size) {
                AvatarSize.M12 -> DesignSystem.typography.labelXSmall
                AvatarSize.M13, AvatarSize.M16 -> DesignSystem.typography.labelSmall
                AvatarSize.M20 -> DesignSystem.typography.labelMedium
                AvatarSize.M24, AvatarSize.M28, AvatarSize.M36, AvatarSize.M40 -> DesignSystem.typography.labelLarge
            }
            Text(
                text = "+$count",
                color = DesignSystem.colors.contentPrimary,
                maxLines = 1,
                style = textStyle
            )
        }
    }
}

private fun clipForShape(shape: IconShape, size: AvatarSize): Shape = when (shape) {
    IconShape.Circle -> CircleShape
    // Square becomes a rounded square whose corner radius grows with the avatar size.
    IconShape.Square -> RoundedCornerShape(shapeRadius(size))
}

/**
 * Small sizes share the smallest radius; M36 and M40 share the largest.
 */
private fun shapeRadius(size: AvatarSize): Dp = when (size) {
    AvatarSize.M12, AvatarSize.M13 -> DesignSystem.radii.extraSmall
    AvatarSize.M16 -> DesignSystem.radii.small
    AvatarSize.M20 -> DesignSystem.radii.medium
    AvatarSize.M24, AvatarSize.M28 -> DesignSystem.radii.large
    AvatarSize.M36, AvatarSize.M40 -> DesignSystem.radii.extraLarge
}
