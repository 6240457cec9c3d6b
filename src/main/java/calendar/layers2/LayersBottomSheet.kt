/*
 * The sheet reads two flows from one view model, the calendar list and the UI state, and
 * recomposes on each change. User actions go back to the view model. When navigation is needed,
 * the view model emits events, and this sheet turns each event into a route of its graph. The
 * import-source picker is shown by a flag in the UI state, not by navigation.
 */
package calendar.layers2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.bottombar.modalNavigationBar
import app.design.compose.DesignSystem
import app.di.create
import app.strings.CalendarText
import app.strings.LayersText
import app.ui.NoFontScalingContentModalBottomSheet
import app.ui.navigateToRoute
import calendar.importing.ImportCalendarSourceBottomSheet
import calendar.ui.core.getString
import design.listitem.action.Label
import design.listitem.action.ListItemAction
import design.listitem.action.ListItemActionToggle
import layers.LayersEvent
import layers.LayersViewModel3
import layers.navigation.EditLayerBottomSheetParams
import layers.navigation.LayersScreen
import ui.atoms.ButtonStyle
import ui.atoms.DsButton

/**
 * The calendars sheet: each calendar with its visibility switch (a tap on the row opens it for
 * editing), then creating a new calendar and importing one. The view model's events open the edit
 * and import sheets of the same graph.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun layersBottomSheet(navController: NavController, onBack: () -> Unit) {
    // The view model is created once per view model store owner, so the same instance and its
    // state outlive recomposition.
    val viewModel: LayersViewModel3 = viewModel { LayersViewModel3.create() }
    val layers by viewModel.layers.collectAsState()
    val state by viewModel.uiState.collectAsState()

    // Keyed on the view model, collection starts once and stops when the sheet leaves composition,
    // so each event navigates once.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event ->
            val route = when (event) {
                // A null layer opens the edit sheet empty, for a new calendar; the other cases
                // pass the chosen layer or import source on.
                LayersEvent.OpenEditLayerBottomSheetEvent ->
                    LayersScreen.EditLayerBottomSheetRoute(EditLayerBottomSheetParams(layer = null))
                is LayersEvent.OpenEditLayerBottomSheetWithLayerEvent ->
                    LayersScreen.EditLayerBottomSheetRoute(EditLayerBottomSheetParams(layer = event.calendarLayer))
                is LayersEvent.OpenImportLayerBottomSheetEvent ->
                    LayersScreen.ImportLayerBottomSheetRoute(event.calendarSource)
            }
            navController.navigateToRoute(route)
        }
    }

    // A swipe down or a tap outside calls onBack, and no drag handle is drawn.
    NoFontScalingContentModalBottomSheet(
        onDismissRequest = onBack,
        containerColor = DesignSystem.colors.background,
        dragHandle = null,
    ) {
        modalNavigationBar(hasCloseButton = true, title = getString(CalendarText.LAYERS_CALENDARS))
        // The column scrolls, so a long calendar list still reaches the two buttons below it.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // The switch changes visibility only through setLayerEnabled, while a tap elsewhere on
            // the row goes to selectLayer.
            layers.forEach { layer ->
                ListItemActionToggle(
                    label = Label(layer.name),
                    endSlot = ListItemAction.Toggle(
                        selected = layer.isToggledOn,
                        onSelectedChange = { viewModel.setLayerEnabled(layer.id, it) },
                    ),
                    onSelectedChange = { viewModel.selectLayer(layer) },
                )
            }
            // Both buttons share one full-width modifier with medium padding.
            val buttonModifier = Modifier.fillMaxWidth().padding(DesignSystem.spacing.medium)
            DsButton(getString(LayersText.CreateNewCalendarButton), viewModel::requestImport, ButtonStyle.Neutral, buttonModifier)
            DsButton(getString(LayersText.ImportNewCalendarButton), viewModel::openBottomSheet, ButtonStyle.Neutral, buttonModifier)
        }
    }

    // The picker is drawn over the sheet while the flag is set. Dismissing it calls
    // closeBottomSheet, so the view model decides when it hides.
    if (state.showImportSourcePopup) {
        ImportCalendarSourceBottomSheet(
            onDismiss = viewModel::closeBottomSheet,
            onSourceSelected = viewModel::importFromCalendar,
        )
    }
}
