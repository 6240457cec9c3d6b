/*
 * Draws a left-pointing chevron icon followed by a text label, both tinted with the design
 * system's content colour. It emits the icon, a spacer and the text without a Row of its own, so
 * the caller's layout decides how they line up.
 */
package design.widgets.buttons

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.compose.DesignSystem
import app.icons6.ChevronOffsetLeftOutlineMd

@Composable
internal fun ReverseChevronWithLabel(label: String) {
    // run makes the DesignSystem instance the receiver, so icons, color, opacity and typography
    // all resolve from it.
    DesignSystem.instance.run {
        Icon(
            icons.ChevronOffsetLeftOutlineMd,
            contentDescription = null,
            tint = color.contentColor
        )
        Spacer(Modifier.width(opacity.iconLabelGap))
        Text(
            label,
            color = color.contentColor,
            style = typography.labelStyle
        )
    }
}
