/*
 * Shows a design-system text floating button labelled with the localized "today" string, sliding
 * it in and out vertically over 400 ms as enabled changes. When enabled is false the button leaves
 * composition after the exit animation instead of being shown greyed out.
 */
package app.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.compose.DesignSystem
import app.strings.CalendarText
import calendar.ui.core.getString
import design.fab.ButtonType
import design.fab.fab as DsButtonFab

@Composable
fun TodayButton(
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    AnimatedVisibility(
        visible = enabled,
        modifier = Modifier.padding(DesignSystem.instance.sizes.spacing),
        enter = slideInVertically(tween(400)) { 500 },
        exit = slideOutVertically(tween(400)) { 500 },
    ) {
        DsButtonFab(ButtonType.Text(getString(CalendarText.TODAY)), onClick)
    }
}
