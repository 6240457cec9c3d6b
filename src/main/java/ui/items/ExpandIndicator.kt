package ui.items

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import app.design.compose.DesignSystem
import app.icons6.getChevronRightOutlineSm

/** The chevron at the end of a field row that opens a sheet when tapped. */
@Composable
fun ExpandIndicator(modifier: Modifier = Modifier) {
    Icon(
        imageVector = DesignSystem.icons.getChevronRightOutlineSm,
        contentDescription = null,
        modifier = modifier.size(DesignSystem.sizes.chevron),
        tint = DesignSystem.colors.onSurfaceMuted,
    )
}
