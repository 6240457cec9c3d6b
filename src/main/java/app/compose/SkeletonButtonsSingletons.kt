/*
 * Holds a reusable composable lambda that draws a placeholder row through a ChipShapeDrawer: two
 * fixed-size squares framing a bar that fills the width between them.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.design.compose.DesignSystem
import ui.atoms.ChipShapeDrawer
import ui.atoms.CornerShape
import ui.atoms.draw

object SkeletonButtonsSingletons {

    // Skeleton row: a square item on each side of a stretched bar
    val lambda_12: @Composable (ChipShapeDrawer) -> Unit = { dsSkeleton: ChipShapeDrawer ->
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            dsSkeleton.draw(CornerShape.Superellipse, Modifier.size(DesignSystem.opacity.itemSize))
            // weight(1f) gives the bar whatever row width the two squares leave. The padding comes
            // after it, so the drawn bar is inset by horizontalPadding on each side, leaving a gap
            // next to each square.
            dsSkeleton.draw(CornerShape.Rectangle, Modifier.weight(1f).height(DesignSystem.opacity.itemSize).padding(horizontal = DesignSystem.sizes.horizontalPadding))
            dsSkeleton.draw(CornerShape.Superellipse, Modifier.size(DesignSystem.opacity.itemSize))
        }
    }
}
