package app.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.g_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.compose.DesignSystem
import app.strings.CalendarText
import calendar.ui.core.getString
import design.fab.ButtonType
import design.fab.DsButtonFab

@Composable
fun TodayButton(
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // When enabled is false, the button is animated out of the layout over 400 ms instead of being
    // shown disabled.
    AnimatedVisibility(
        visible = enabled,
        modifier = o_2.i(Modifier, DesignSystem.instance.sizes.spacing()),
        enter = g_2.D(tween(400)) { 500 },
        exit = g_2.H(tween(400)) { 500 },
    ) {
        DsButtonFab(ButtonType.Text(getString(CalendarText.TODAY)), onClick)
    }
}
