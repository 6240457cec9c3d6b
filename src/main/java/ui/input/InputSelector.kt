/*
 * Draws a tappable selector field with the current value as text followed by a downward chevron
 * icon. Tapping anywhere in the field calls onCLick. The composable keeps no state, so the caller
 * must pass the updated value to change what is shown.
 */
package ui.input

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.design.compose.DesignSystem
import app.design.shapes.DsShapes
import app.icons6.ChevronBottomOutlineXs
import app.icons6.IconGroup

@Composable
fun inputSelector(
    value: String,
    onCLick: () -> Unit
) {
    // Modifier order matters here. clip comes before background, so the fill takes the field
    // shape. clickable comes before padding, so the touch area and ripple cover the padded edges
    // and the ripple stays inside the clipped shape.
    Row(modifier = Modifier
        .clip(DsShapes.field)
        .background(DesignSystem.colors.inputBackground)
        .clickable(onClick = onCLick)
        .padding(
            horizontal = DesignSystem.spacing.horizontalPadding,
            vertical = DesignSystem.spacing.verticalPadding
        ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start)
    {
        Text(
            text = value,
            style = DesignSystem.typography.inputValue,
            color = DesignSystem.colors.textPrimary
        )
        // Uses the horizontal padding value as the gap between the text and the chevron.
        Spacer(modifier = Modifier.width(DesignSystem.spacing.horizontalPadding))
        // The null description marks the chevron as decorative, so accessibility services read
        // only the value text.
        Icon(
            IconGroup.ChevronBottomOutlineXs,
            contentDescription = null,
            tint = DesignSystem.colors.iconSecondary
        )
    }
}
