/*
 * Shows a full-screen calendar error state: a decorative image, an error message and a reload
 * button, stacked in the middle of the screen. It gets its CalendarViewModel through the Compose
 * viewModel helper, reads its state flow to enable or disable the button, and sends each press to
 * loadCalendar.
 */
package app.calendar.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.calendar.viewmodel.CalendarViewModel
import app.design.compose.DesignSystem
import app.design.compose.DsRadius
import app.di6.createCalendarViewModel
import app.icons.CalendarIcons
import app.icons4.CalendarErrorIcon
import app.strings.CalendarText
import calendar.ui.core.getString
import ui.atoms.ButtonStyle
import ui.atoms.button

@Composable
internal fun ErrorScreen() {
    // The factory lambda runs only when the current ViewModelStoreOwner holds no CalendarViewModel
    // yet. Later recompositions get the stored instance, so the state read below comes from the
    // same view model each time.
    val viewModel: CalendarViewModel = viewModel {
        CalendarViewModel.createCalendarViewModel()
    }
    // The collected state is true while a reload runs, and the reload button can be pressed only
    // while none does. Each change to it recomposes this screen.
    val reloadEnabled = !viewModel.state.collectAsState().value
    // The Box fills the whole area and paints the design-system background, so the column it
    // centers sits in the middle of the screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(DesignSystem.colors.background),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it and the message below carries the meaning.
            Image(
                modifier = Modifier.size(180.dp),
                imageVector = CalendarIcons.CalendarErrorIcon,
                contentDescription = null,
            )

            // Both spacers use the same DsRadius token wrapped in Dp, so the message sits at an
            // equal distance from the image and the button.
            Spacer(modifier = Modifier.height(Dp(DsRadius.INSTANCE.radius16)))

            Text(
                text = getString(CalendarText.CalendarError),
                color = DesignSystem.colors.text,
                style = DesignSystem.typography.body,
            )

            Spacer(modifier = Modifier.height(Dp(DsRadius.INSTANCE.radius16)))

            // The button stays visible but disabled while a reload runs, so it can't start a
            // second reload.
            button(
                title = getString(CalendarText.Reload),
                onClick = viewModel::loadCalendar,
                variant = ButtonStyle.Neutral,
                enabled = reloadEnabled,
            )
        }
    }
}
