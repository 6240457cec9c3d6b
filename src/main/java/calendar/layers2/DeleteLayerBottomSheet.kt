/*
 * Shows a bottom sheet for deleting the given calendar layer, where the user chooses whether its
 * events move to another layer and which one. A LayersViewModel2 built for that layer supplies the
 * state; the sheet draws a form for Ui, a spinner for Loading and nothing for Finished. When the
 * state becomes Finished, a keyed effect calls onDeleteComplete. The layer list has two forms: a
 * selectable radio list when moving is on, and a faded list with no click handling otherwise. Both
 * use CustomRadioButton. Every way of closing the sheet goes through launchDeleteLayer, which
 * finishes hiding the sheet before onDismiss runs.
 */
package calendar.layers2

import app.calendar.layer.CalendarLayer
import app.di.createLayerModel
import app.ui.NoFontScalingContentModalBottomSheet
import app.ui.layerRadioColors
import app.ui.theme.RadioColors
import calendar.layer.UserLayer
import layers.LayersViewModel2
import layers.UiState
import app.strings.CalendarText
import app.util.format
import calendar.ui.core.getString
import design.listitem.action.Label
import design.listitem.action.ListItemAction
import design.listitem.action.ListItemActionToggle
import app.design.compose.DesignSystem
import ui.atoms.ButtonAction
import ui.atoms.ButtonConfig2
import ui.atoms.ButtonClose
import ui.atoms.ButtonSize
import ui.atoms.ButtonStyle
import ui.atoms.DsAlert
import ui.atoms.DsButton
import ui.atoms.Heading
import ui.atoms.HeadingSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun NonClickableLayers(list: List<UserLayer>){

    LazyColumn {
        // Items are addressed by index with no keys, so rows are tracked by position only.
        items(list.size) { index ->
            val item: UserLayer = list[index]
            Row(modifier = Modifier.padding(horizontal = DesignSystem.spacing.horizontal, vertical = DesignSystem.spacing.vertical).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Each entry is passed selected false and enabled false, so it shows only its
                // layer colour, faded, with no inner dot.
                CustomRadioButton(selected = false, colors = layerRadioColors(item.color), enabled = false)
                Text(
                    text = item.name, style = DesignSystem.typography.body, color = DesignSystem.colors.textPrimary, modifier = Modifier.padding(start = DesignSystem.spacing.textStart),
                )
            }
        }
    }
}

//region SingleLineGroup

@Composable
private fun SingleLineGroup(list: List<UserLayer>,
                            selected: UserLayer?,
                            onSelect: (UserLayer) -> Unit){

    LazyColumn {
        items(list.size) { index ->
            val item = list[index]
            // Compares with UserLayer equality; a null selection matches no row, so no button is
            // marked.
            val isSelected = item == selected
            // Modifier order matters here: clip comes before clickable so the ripple stays inside
            // the rounded shape. Padding comes after clickable so the whole padded row is the
            // touch target.
            Row(modifier = Modifier.clip(RoundedCornerShape(DesignSystem.corners.item)).clickable { onSelect(item) }.padding(horizontal = DesignSystem.spacing.horizontal, vertical = DesignSystem.spacing.vertical).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically){
                CustomRadioButton(selected = isSelected, colors = layerRadioColors(item.color))
                Text(
                    text = item.name, modifier = Modifier.padding(start = DesignSystem.spacing.textStart),
                )
            }
        }
    }
}


@Composable
private fun CustomRadioButton(selected: Boolean,
                              colors: RadioColors,
                              enabled: Boolean = true){
    // The colour comes from the layer's RadioColors, and the selected or unselected variant is
    // picked by state.
    val color = if (selected) colors.selectedColor else colors.unselectedColor
    // A disabled button is drawn with a faded fill
    Box(modifier = Modifier.size(DesignSystem.sizes.radio).background(if (!enabled) color.copy(alpha = 0.1f) else color, CircleShape), contentAlignment = Alignment.Center) {
        if (selected) {
            // The selected state is shown by a smaller surface-coloured dot laid over the coloured
            // circle.
            Box(modifier = Modifier.size(DesignSystem.sizes.small).background(DesignSystem.colors.surface, CircleShape))
        }
    }

}

//region DeleteLayerBottomSheet
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeleteLayerBottomSheet(layer: CalendarLayer,
                           onDismiss: () -> Unit,
                           onDeleteComplete: () -> Unit){

    // The initializer runs only when no LayersViewModel2 is already stored for this owner, so a
    // later different layer argument reuses the existing model.
    val viewModel: LayersViewModel2 = viewModel { LayersViewModel2.createLayerModel(layer) }
    // The scope is tied to this composition, so a pending hide is cancelled if the sheet leaves
    // composition.
    val scope: CoroutineScope = rememberCoroutineScope()
    val uiState = viewModel.state.collectAsState().value
    val isFinished = uiState is UiState.Finished

    // The effect restarts only when isFinished flips. While it is false nothing happens; the run
    // that sees true calls onDeleteComplete.
    LaunchedEffect(key1 = isFinished) {
        if (isFinished) {
            onDeleteComplete()
        }
    }
    // Skipping the partially expanded state makes the sheet open fully and hide in one step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The drag handle is empty. Swipe and outside-tap dismissals are routed through
    // launchDeleteLayer, so the sheet animates away before onDismiss.
    NoFontScalingContentModalBottomSheet(sheetState = sheetState, containerColor = DesignSystem.colors.surface, dragHandle = {}, onDismissRequest = { launchDeleteLayer(scope, sheetState, onDismiss) }, content = {
        Box(modifier = Modifier.fillMaxHeight(0.95f).fillMaxWidth(), contentAlignment = if (uiState is UiState.Loading) Alignment.Center else Alignment.TopCenter) {
            // The Finished branch draws nothing; completion is handled by the effect above.
            when (uiState) {
                is UiState.Ui -> {
                    val ui = uiState.asUi()
                    if (ui.showLayerDeletingAlertDialog) {
                        // Cancel and dismissing the alert both call onCancelDelete, while the
                        // Delete button calls onDismissed. The title is filled with the layer's
                        // name.
                        DsAlert(onDismissRequest = viewModel::onCancelDelete, title = getString(CalendarText.LAYERS_REMOVING_CALENDAR_ALERT_DIALOG).format(layer.name), text = getString(CalendarText.LAYERS_DELETE_ALERT), firstButton = ButtonConfig2(getString(CalendarText.CANCEL), ButtonStyle.Neutral, viewModel::onCancelDelete), secondButton = ButtonConfig2(getString(CalendarText.DELETE), ButtonStyle.Brand, viewModel::onDismissed))
                    }
                    Column(modifier = Modifier.padding(bottom = DesignSystem.spacing.contentBottom)) {
                        ButtonClose({ launchDeleteLayer(scope, sheetState, onDismiss) }, ButtonAction.Close, Modifier.padding(start = DesignSystem.sizes.inset, bottom = DesignSystem.sizes.small))
                        Heading(text = getString(CalendarText.LAYERS_REMOVING_CALENDAR).format(layer.name), size = HeadingSize.Sm)
                        // Switching the toggle calls onPopupVisibilityChanged, and the resulting
                        // isMoveToAnotherLayer picks which list is drawn below.
                        ListItemActionToggle(Label(getString(CalendarText.LAYERS_MOVE_EVENTS_TO_ANOTHER_LAYER)), ListItemAction.Toggle(selected = ui.isMoveToAnotherLayer, onSelectedChange = viewModel::onPopupVisibilityChanged))
                        // Layers can only be picked when the events are moved to another layer
                        if (ui.isMoveToAnotherLayer) {
                            SingleLineGroup(ui.layers, ui.selectedLayer, viewModel::onLayerChanged)
                        } else {
                            NonClickableLayers(ui.layers)
                        }
                    }
                    // Declared after the Column and aligned to the bottom of the Box, this button
                    // is drawn over the form wherever the two overlap.
                    DsButton(getString(CalendarText.DELETE), viewModel::onDeleteClicked, ButtonStyle.Contrast, Modifier.fillMaxWidth().padding(DesignSystem.spacing.horizontal).align(Alignment.BottomCenter), ButtonSize.Lg)
                }
                is UiState.Loading -> {
                    Box(modifier = Modifier, contentAlignment = Alignment.Center){
                        CircularProgressIndicator()
                    }
                }
                is UiState.Finished -> {
                }
            }
        }
    }, tonalElevation = 0.dp)
}

// Hides the sheet, then reports the dismissal
@OptIn(ExperimentalMaterial3Api::class)
private fun launchDeleteLayer(scope: CoroutineScope,
                              sheetState: SheetState,
                              onDismiss: () -> Unit){

    // invokeOnCompletion also fires when the hide coroutine is cancelled, so onDismiss runs even
    // if the animation does not finish.
    scope.launch {
        sheetState.hide()
    }.invokeOnCompletion { onDismiss() }
}
