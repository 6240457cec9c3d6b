/*
 * Shows a clickable search icon button that calls onSearchClick when pressed, tinted with the
 * design system's content colour.
 */
package design.widgets.buttons

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.design.compose.DesignSystem
import app.icons6.SearchOutlineMd

@Composable
fun SearchAction(
    contentDescription: String? = null,
    onSearchClick: () -> Unit
) = IconButton(onSearchClick) {
    // contentDescription defaults to null, which leaves the icon without an accessibility label.
    Icon(
        DesignSystem.instance.icons.SearchOutlineMd,
        contentDescription,
        tint = DesignSystem.instance.color.contentColor
    )
}
