/*
 * Shows a modal bottom sheet with a "new calendar" option, then one radio row for each user
 * calendar that accepts new events. Layers come from a LayersViewModel state flow that is
 * collected as Compose state, so the list recomposes whenever the layers change. Tapping a row or
 * its radio first reports a CalendarDestination to the caller and then hides the sheet. The caller
 * owns the current selection and passes it back in as selectedDestination.
 */
package calendar.importing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.lifecycle.viewmodel.compose.viewModel
import app.calendar.layerimport.CalendarDestination
import app.design.compose.DesignSystem
import app.di6.createViewModel
import app.strings.LayersText
import app.bottombar.modalNavigationBar
import app.ui.NoFontScalingContentModalBottomSheet
import calendar.layer.LayerType
import calendar.ui.core.getString
import design.listitem.action.ActionRadio
import design.listitem.action.ListItemAction
import design.listitem.action.Label
import design.listitem.action.StartSlot
import kotlinx.coroutines.launch
import layers.LayersViewModel
import ui.atoms.BorderStyle
import ui.atoms.DsDivider

/**
 * Bottom sheet allowing the user to pick the destination calendar for an
 * import or to create a new calendar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CalendarChooserBottomSheet(
    selectedDestination: CalendarDestination,
    onDestinationSelected: (CalendarDestination) -> Unit,
    onDismiss: () -> Unit
) {
    // The initializer runs only when the current ViewModelStoreOwner has no LayersViewModel yet,
    // so later recompositions reuse the same instance.
    val layersViewModel: LayersViewModel = viewModel(
        initializer = { LayersViewModel.createViewModel() }
    )
    val layers by layersViewModel.uiState.collectAsState()
    // The strict == true comparison also drops layers whose canAddEvent is null. The filter runs
    // again on every recomposition.
    val userLayers = layers.filter { it.type == LayerType.USER && it.canAddEvent == true }
    val isOpen = remember { mutableStateOf(true) }
    // confirmValueChange lets the sheet change state only while isOpen holds true. With
    // skipPartiallyExpanded false, the sheet can also rest half-expanded.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false,
        confirmValueChange = { isOpen.value }
    )
    val scope = rememberCoroutineScope()
    // Hides the sheet and reports the dismissal once hiding has finished.
    fun close() {
        // The scope is tied to this composition. If the composition leaves, the hide job is
        // cancelled, but the completion handler still runs, so onDismiss is still called.
        scope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            onDismiss()
        }
    }
    // Swipe-away and outside taps also go through close, so every way of dismissing animates the
    // hide before onDismiss.
    NoFontScalingContentModalBottomSheet(
        onDismissRequest = ::close,
        sheetState = sheetState,
        containerColor = DesignSystem.colors.background,
        tonalElevation = 0.dp,
        dragHandle = null
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            modalNavigationBar(
                hasCloseButton = true
            )
            // Both the radio and the whole row report the choice before closing, so the caller
            // already holds the new destination when onDismiss arrives.
            ActionRadio(
                label = Label(
                    getString(LayersText.ImportDestinationNewCalendar)
                ),
                startSlot = StartSlot.None,
                endSlot = ListItemAction.Radio(
                    selected = selectedDestination is CalendarDestination.NewCalendar,
                    onClick = {
                        onDestinationSelected(CalendarDestination.NewCalendar)
                        close()
                    }
                ),
                modifier = Modifier.clickable(
                    onClick = {
                        onDestinationSelected(CalendarDestination.NewCalendar)
                        close()
                    }
                )
            )
            // Separates the "new calendar" option from the list of existing calendars.
            DsDivider(true, BorderStyle.NONE)
            // Rows follow the order in which the view model lists the layers.
            for (calendar in userLayers) {
                // Selection matches on layerId only. For example, ExistingCalendar(layerId = 7)
                // marks the row whose id is 7, whatever its name. The safe cast gives null for any
                // other destination type.
                ActionRadio(
                    label = Label(calendar.name),
                    startSlot = StartSlot.None,
                    endSlot = ListItemAction.Radio(
                        selected = (selectedDestination as? CalendarDestination.ExistingCalendar)
                            ?.layerId == calendar.id,
                        onClick = {
                            onDestinationSelected(
                                CalendarDestination.ExistingCalendar(
                                    layerId = calendar.id,
                                    layerName = calendar.name
                                )
                            )
                            close()
                        }
                    ),
                    modifier = Modifier.clickable(
                        onClick = {
                            onDestinationSelected(
                                CalendarDestination.ExistingCalendar(
                                    layerId = calendar.id,
                                    layerName = calendar.name
                                )
                            )
                            close()
                        }
                    )
                )
            }
        }
    }
}
