package conference

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bottombar.ModalNavigationBar
import app.design.compose.DesignSystem
import app.di6.create
import app.icons6.LocationOutlineMdIcon
import app.icons6.PlusOutlineMdIcon
import app.meetingroom.AddAddressState
import app.meetingroom.AddressBottomSheetViewModel
import app.meetingroom.MeetingRoomDialogType as AlertDialogType
import app.meetingroom.LocationsResult.Location
import app.strings.CalendarText
import app.ui.NoFontScalingContentModalBottomSheet
import app.util.format
import calendar.ui.core.getString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import participants.ui.DismissAlertDialog
import ui.atoms.ButtonAction
import ui.atoms.ButtonSize
import ui.atoms.ButtonStyle
import app.bottombar.CloseBehavior
import ui.atoms.DsButtonTransparent
import ui.atoms.DsListItem
import ui.atoms.DsSearch
import ui.atoms.LabelBase
import ui.atoms.SearchSize
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangeLocationSheet(conferenceId: String?, onDismiss: () -> Unit, onAddressSelect: (Location) -> Unit) {
   // The factory lambda runs only when no AddressBottomSheetViewModel is stored yet for this
   // owner, so conferenceId is read at first creation and a later value is not passed into an
   // existing view model.
   val vm = viewModel<AddressBottomSheetViewModel> {
      AddressBottomSheetViewModel.create(conferenceId)
   }

   // The sheet may be swiped away only while there are no pending changes
   val isDismissRequest = remember { mutableStateOf(true) }
   // confirmValueChange returns the current isDismissRequest flag, so while it is false the sheet
   // refuses proposed state changes such as a swipe down; skipPartiallyExpanded means it opens
   // straight to full height.
   val sheetState = rememberModalBottomSheetState(
      skipPartiallyExpanded = true,
      confirmValueChange = { isDismissRequest.value },
   )
   val scope = rememberCoroutineScope()

   // getLocations() may return null, in which case the list below renders no location rows.
   val locations = vm.getLocationsState().collectAsState().value.getLocations()
   val state = vm.getEmailFlow().collectAsState().value
   val ui = state.ui
   val hasChanges = vm.getCanSubmit().collectAsState().value
   // Reaching the Finished state is what closes the sheet from the view model side; other states
   // keep it open.
   val isCompleted = state is AddAddressState.Finished

   // Keyed on hasChanges, so the effect reruns on every flip and keeps isDismissRequest the
   // inverse of it, for example true changes make swiping refuse.
   LaunchedEffect(hasChanges) {
      isDismissRequest.value = !hasChanges
   }

   // The effect also runs on first composition with false, hence the guard, and dismisses only
   // once the state turns Finished.
   LaunchedEffect(isCompleted) {
      if (isCompleted) {
         scope.launchDismiss(sheetState, onDismiss)
      }
   }

   // A null value means no dialog; each non-null type picks the add or change confirmation text,
   // and the when lists both types.
   val alertDialog = ui.showAddingAddressCancelAlertDialog
   if (alertDialog != null) {
      val text = when (alertDialog) {
         AlertDialogType.ADD_ALERT_DIALOG -> CalendarText.CONFERENCE_ADD_ADDRESS_ALERT.getString()
         AlertDialogType.EDIT_ALERT_DIALOG -> CalendarText.CONFERENCE_CHANGE_ADDRESS_ALERT.getString()
      }
      // The same onReportDismissed handler is passed as the first and third callbacks, with
      // onReportConfirmed as the second.
      DismissAlertDialog(
         text,
         vm::onReportDismissed,
         vm::onReportConfirmed,
         vm::onReportDismissed,
      )
   }

   // Outside taps and back presses go through launchDismiss, so onDismiss runs only after the hide
   // animation ends.
   NoFontScalingContentModalBottomSheet(
      onDismissRequest = { scope.launchDismiss(sheetState, onDismiss) },
      sheetState = sheetState,
      containerColor = DesignSystem.colors.backgroundPrimary,
      tonalElevation = 0.dp,
      dragHandle = {},
   ) {
      // Limits the content to 95% of the available height.
      Column(modifier = Modifier.fillMaxHeight(0.95f)) {
         ModalNavigationBar(
            false,
            title = CalendarText.CONFERENCE_ADDRESS.getString(),
            closeBehavior = CloseBehavior(ButtonAction.Back, vm::onSavePressed),
         ) {
            // Done appears only while there are changes and reports the raw search text as a new
            // Location before hiding the sheet.
            if (hasChanges) {
               DsButtonTransparent(
                  text = CalendarText.DONE.getString(),
                  onClick = {
                     onAddressSelect(Location(ui.searchText))
                     scope.launchDismiss(sheetState, onDismiss)
                  },
                  style = ButtonStyle.Brand,
                  size = ButtonSize.Lg,
               )
            }
         }

         DsSearch(
            value = ui.searchText,
            placeholder = CalendarText.LOCATION_SEARCH_HINT.getString(),
            size = SearchSize.Lg,
            onValueChanged = vm::onEmailChanged,
            modifier = Modifier.padding(
               vertical = DesignSystem.spacing.small,
               horizontal = DesignSystem.spacing.medium,
            ),
         )

         Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
         ) {
            // Each row hands its own Location to onAddressSelect and then starts the same dismiss
            // path as Done.
            locations?.forEach { location ->
               DsListItem(
                  label = LabelBase.Heading(location.name),
                  startSlot = StartSlot.Icon(
                     rememberVectorPainter(DesignSystem.icons.LocationOutlineMdIcon),
                     null,
                     DesignSystem.colors.brand,
                  ),
                  endSlot = TrailingSlot.None,
                  description = LabelBase.Caption(location.description),
                  onClick = {
                     onAddressSelect(location)
                     scope.launchDismiss(sheetState, onDismiss)
                  },
               )
            }

            // When search is enabled, an extra row inserts ui.searchText into the add-location
            // string, letting the typed text be chosen as a Location.
            if (ui.searchEnabled) {
               DsListItem(
                  label = LabelBase.Heading(
                     CalendarText.CONFERENCE_ADD_LOCATION.getString().format(ui.searchText)
                  ),
                  startSlot = StartSlot.Icon(
                     rememberVectorPainter(DesignSystem.icons.PlusOutlineMdIcon),
                     null,
                     DesignSystem.colors.brand,
                  ),
                  endSlot = TrailingSlot.None,
                  onClick = {
                     onAddressSelect(Location(ui.searchText))
                     scope.launchDismiss(sheetState, onDismiss)
                  },
               )
            }
         }
      }
   }
}

/**
 * Hides the sheet in a new coroutine on the given scope. invokeOnCompletion fires whether hide()
 * finishes, fails or is cancelled, so onDismiss is still called if the animation is interrupted.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun CoroutineScope.launchDismiss(sheetState: SheetState, onDismiss: () -> Unit) {
   launch {
      sheetState.hide()
   }.invokeOnCompletion { onDismiss() }
}
