/*
 * Adds the breaks settings sheet to a navigation graph and draws it. The route carries the current
 * setting, and that setting seeds a BreaksViewModel. The sheet shows the view model's state and
 * sends every choice back to it. A save button appears only while the view model reports a change.
 * Saving then closes the sheet through the nav controller.
 */
package breaksSettingsUi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.dialog
import androidx.navigation.toRoute
import app.bottombar.BottomBarConfig
import app.bottombar.DsModal
import app.di6.createBreaksPresenter
import app.strings.CalendarText
import app.strings.UserSettingsStrings
import app.ui.popBackStackOrLog
import app.webview.DialogDimAmount
import breaks.BreaksType
import breaks.BreaksViewModel
import calendar.ui.core.getString
import design.listitem.action.ActionRadio
import design.listitem.action.Description
import design.listitem.action.Label
import design.listitem.action.ListItemAction
import design.numberpicker.NumberSelector
import feature.settings.user.UserSettingsScreens
import ui.atoms.Axis
import ui.atoms.ButtonConfig
import ui.atoms.ButtonStyle

/**
 * Registers the breaks sheet, opened with the breaks setting the user has now (carried in the
 * route), in the graph that calls it.
 */
fun NavGraphBuilder.registerBreaksSettings(navController: NavController) {
    // typeMap lets navigation decode the route's custom-typed arguments. Without it, toRoute could
    // not rebuild the params.
    dialog<UserSettingsScreens.ChangeBreaksBottomSheet>(
        typeMap = UserSettingsScreens.ChangeBreaksBottomSheet.argumentSerializers,
    ) { backStackEntry ->
        DialogDimAmount(0f)
        // The decoded route gives both the params and the tag used to pop this sheet.
        val route = backStackEntry.toRoute<UserSettingsScreens.ChangeBreaksBottomSheet>()
        ChangeBreaksBottomSheet(
            params = route.params,
            onDismiss = { navController.popBackStackOrLog(route.tag) },
        )
    }
}

/**
 * Dynamic or static breaks; a static break takes its offset in minutes. Save appears once the
 * choice differs from the setting the sheet opened with, and stores it.
 */
@Composable
internal fun ChangeBreaksBottomSheet(params: ChangeBreaksBottomSheetParams, onDismiss: () -> Unit) {
    // The initializer runs only when the current view model store has no BreaksViewModel yet.
    // params.breaks therefore seeds it once, and recompositions reuse the same instance.
    val viewModel: BreaksViewModel = viewModel { BreaksViewModel.createBreaksPresenter(params.breaks) }
    val state by viewModel.state.collectAsState()
    // changed is the view model's own flag for whether the choice differs from the setting the
    // sheet opened with; the sheet does not compare values itself.
    val changed by viewModel.changed.collectAsState()
    DsModal(
        onDismiss = onDismiss,
        topLabel = getString(UserSettingsStrings.Breaks),
        bottomBarConfig = if (changed) {
            BottomBarConfig(
                Axis.Horizontal,
                ButtonConfig(AnnotatedString(getString(CalendarText.SAVE)), ButtonStyle.Brand, {
                    // save is called before onDismiss, while the sheet and its view model are
                    // still in use; dismissing pops this back stack entry.
                    viewModel.save()
                    onDismiss()
                }),
            )
        } else {
            // With no change, the sheet has no bottom bar, so closing it saves nothing.
            null
        },
    ) { _ ->
        ActionRadio(
            label = Label(getString(UserSettingsStrings.Dynamic)),
            endSlot = ListItemAction.Radio(state.breaksType == BreaksType.Dynamic) {
                // Each radio is on exactly when the state's type matches it. A tap only asks the
                // view model to switch, and the new state redraws both radios.
                viewModel.setBreaksType(BreaksType.Dynamic)
            },
            description = Description(getString(UserSettingsStrings.DynamicDescription)),
        )
        ActionRadio(
            label = Label(getString(UserSettingsStrings.Static)),
            endSlot = ListItemAction.Radio(state.breaksType == BreaksType.Static) {
                viewModel.setBreaksType(BreaksType.Static)
            },
            description = Description(getString(UserSettingsStrings.StaticDescription)),
        )
        // The offset picker is shown only for static breaks; dynamic breaks leave the offset to
        // the server.
        if (state.breaksType == BreaksType.Static) {
            // The range and step allow 5, 10, … 60 minutes, twelve values. Each pick goes to
            // setStartOffset, and the state's startOffset is shown back.
            NumberSelector(
                value = state.startOffset,
                range = 5..60,
                saveLabel = getString(UserSettingsStrings.StartOffsetUnit),
                onSelected = viewModel::setStartOffset,
                step = 5,
            )
        }
    }
}
