/*
 * Shows the time zone settings screen, which reads a state flow from a TimeZoneSettingsViewModel
 * and renders either a progress spinner or the settings list. Toggle changes go straight to view
 * model methods, and tapping the main time zone row navigates to the selection route. The screen
 * keeps no state of its own, so each toggle shows only what the view model emits back.
 */
package settings.timezone

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.design.compose.DesignSystem
import app.di6.createTimerPresenter
import app.strings.CalendarText
import app.timezone5.SettingsUiState
import app.timezone5.TimeZoneSettingsViewModel
import app.ui.navigateToRoute
import calendar.ui.core.getString
import design.listitem.action.Label
import design.listitem.action.ListItemAction
import design.listitem.action.ListItemActionToggle
import design.topbar.TopBar
import design.topbar.TopBarTokens
import ui.atoms.DsListItem
import ui.atoms.Heading
import ui.atoms.LabelBase
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot

@Composable
fun TimeZoneSettingsScreen(
    navController: NavController,
    onBackClick: () -> Unit
) {
    // The factory lambda runs only when the current ViewModelStoreOwner has no instance yet, so
    // recompositions reuse the same view model.
    val viewModel: TimeZoneSettingsViewModel = viewModel {
        TimeZoneSettingsViewModel.createTimerPresenter()
    }

    // This is a local function so it can be passed by reference as the row's click callback below.
    fun onMainTimeZoneClick() {
        navController.navigateToRoute(TimeZoneDestination.Selection.route)
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBar(TopBarTokens.Center.CenterBlock.CenterBlockNone,
                action = onBackClick)
        }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // collectAsState recomposes this block on each new state: Loading shows the spinner,
            // and Settings renders the list, using an empty name when tz is null.
            when (val state = viewModel.getState().collectAsState().value) {
                SettingsUiState.Loading -> CircularProgressIndicator()
                is SettingsUiState.Settings -> {
                    // The toggles pass their new Boolean unchanged to viewModel::saveTimeZone and
                    // viewModel::syncTimeZoneOffset.
                    TimeZoneContent(
                        timeZoneName = state.tz?.getTzName() ?: "",
                        useDeviceTimezone = state.useDeviceTimezone,
                        onUseDeviceTimezoneChange = viewModel::saveTimeZone,
                        askAboutTimeZoneChanging = state.askAboutTimeZoneChanging,
                        onAskAboutTimeZoneChangingChange = viewModel::syncTimeZoneOffset,
                        onMainTimeZoneClick = ::onMainTimeZoneClick
                    )
                }
            }
        }
    }
}

/**
 * Stateless layout whose values and callbacks all come from the caller, so it can be shown with
 * any state.
 */
@Composable
private fun TimeZoneContent(
    timeZoneName: String,
    useDeviceTimezone: Boolean,
    onUseDeviceTimezoneChange: (Boolean) -> Unit,
    askAboutTimeZoneChanging: Boolean,
    onAskAboutTimeZoneChangingChange: (Boolean) -> Unit,
    onMainTimeZoneClick: () -> Unit,

    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Heading(text = getString(CalendarText.SETTINGS_TIMEZONE))

        ListItemActionToggle(
            label = Label(getString(CalendarText.SETTINGS_USE_DEVICE_TIME)),
            endSlot = ListItemAction.Toggle(
                selected = useDeviceTimezone,
                onSelectedChange = onUseDeviceTimezoneChange
            ),
        )
        // When useDeviceTimezone is true, the row has no chevron and a null onClick, so the name
        // is read-only; when it is false, tapping the row opens the selection screen.
        DsListItem(
            label = LabelBase.Heading(getString(CalendarText.SETTINGS_MAIN_TIME_ZONE)),
            startSlot = StartSlot.None,
            endSlot = if (!useDeviceTimezone) TrailingSlot.Chevron() else TrailingSlot.None,
            endContent = {
                Text(
                    text = timeZoneName,
                    color = DesignSystem.color.textPrimary,
                    style = DesignSystem.typography.body
                )
            },
            onClick = if (!useDeviceTimezone) { -> onMainTimeZoneClick() } else null,
        )
        // The prompt toggle is shown only while the device time zone is off.
        if (!useDeviceTimezone) {
            ListItemActionToggle(
                label = Label(getString(CalendarText.TIMEZONE_CHANGE_PROMPT)),
                endSlot = ListItemAction.Toggle(
                    selected = askAboutTimeZoneChanging,
                    onSelectedChange = onAskAboutTimeZoneChangingChange
                ),
            )
        }
    }
}
