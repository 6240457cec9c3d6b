/*
 * Draws a bottom sheet's grab bar as a single 32dp-wide rounded pill, centered horizontally near
 * the top.
 */
package design.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import shapes.AppShapes
import theme.AppTheme
import theme.Dimens

@Composable
fun BottomSheetDialogHandle() {
    // The outer Box spans the full width, so the inner Box's align(Alignment.Center) centers the
    // bar horizontally.
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Padding comes before size, so the top gap sits outside the bar, and clip and background
        // cover only the 32dp by sizeXS area.
        Box(
            modifier = Modifier
                .padding(top = Dimens.paddingM)
                .size(width = 32.dp, height = Dimens.sizeXS)
                .clip(AppShapes.round)
                .background(AppTheme.colors.contentInteractiveTertiaryIdleEnabled)
                .align(Alignment.Center)
        )
    }
}
