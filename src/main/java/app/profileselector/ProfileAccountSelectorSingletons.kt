/*
 * Supplies a composable skeleton lambda for the profile account selector, run with a
 * ChipShapeDrawer receiver. The public property only forwards into a private object's extension
 * function. That function lays out two placeholder lines in a column, sized and spaced from
 * DesignSystem.
 */
package app.profileselector

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.design.compose.DesignSystem
import ui.atoms.ChipShapeDrawer
import ui.atoms.CornerShape
import ui.atoms.draw

/** Объекты с lambda без захвата состояния — инстанцы не аллоцируют на каждую рекомпозицию. */
internal object ProfileAccountSelectorSingletons {

    /** Скелетон селектора аккаунта: две прямоугольные строки во всю ширину. */
    val profileSkeletonLambda: @Composable ChipShapeDrawer.() -> Unit = {
        ProfileSkeletonLambda.run { DsSkeletonContent() }
    }

    /**
     * Kept private so DsSkeletonContent is reachable only through the lambda above, where run on
     * this object brings the extension into scope alongside the lambda's ChipShapeDrawer receiver.
     */
    private object ProfileSkeletonLambda {
        @Composable
        fun ChipShapeDrawer.DsSkeletonContent() {
            // Local alias so the many DesignSystem token reads below stay short.
            val ds = DesignSystem
            // Top padding uses sectionTop and bottom uses content, while spacedBy(gap) separates
            // the two lines without adding space above the first or below the last.
            Column(
                modifier = Modifier.padding(top = ds.spacing.sectionTop, bottom = ds.spacing.content),
                verticalArrangement = Arrangement.spacedBy(ds.spacing.gap),
                horizontalAlignment = Alignment.Start,
            ) {
                // First line: height is fixed first, then horizontal padding by spacing.content
                // narrows the drawn area inside the full width.
                draw(
                    cornerShape = CornerShape.Rectangle,
                    modifier = Modifier
                        .height(ds.sizes.skeletonLine)
                        .padding(horizontal = ds.spacing.content)
                        .fillMaxWidth(),
                )
                // Second line differs only in its horizontal inset, sizes.skeletonInset instead of
                // spacing.content, so the two lines can end up with different visible widths.
                draw(
                    cornerShape = CornerShape.Rectangle,
                    modifier = Modifier
                        .height(ds.sizes.skeletonLine)
                        .padding(horizontal = ds.sizes.skeletonInset)
                        .fillMaxWidth(),
                )
            }
        }
    }
}
