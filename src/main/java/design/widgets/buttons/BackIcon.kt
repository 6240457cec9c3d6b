/*
 * Draws a clickable left-chevron icon that calls onClick when tapped, sized and padded from
 * DesignSystem values.
 */
package design.widgets.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.design.compose.DesignSystem
import app.icons6.ChevronLeftOutlineMd

@Composable
fun BackIcon(
    onClick: () -> Unit,
    contentDescription: String? = null
) {
    val ds = DesignSystem
    // Modifier order sets the touch target. The outer padding comes before clickable, so it is
    // spacing outside the tappable area. The inner padding and the fixed size come after it, so
    // taps and the ripple cover the icon plus its inner padding. The unbounded ripple may spread
    // beyond those bounds.
    Box(
        modifier = Modifier
            .padding(horizontal = ds.spacing.iconOuterHorizontal, vertical = ds.spacing.iconOuterVertical)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                onClick = onClick
            )
            .padding(ds.spacing.iconInner)
            .size(ds.sizes.iconButton),
        contentAlignment = Alignment.Center
    ) {
        // With the default null contentDescription, the icon gets no spoken label.
        Icon(
            imageVector = DesignSystem.icons.ChevronLeftOutlineMd,
            contentDescription = contentDescription
        )
    }
}
