/*
 * Shows a modal bottom sheet where the user picks the system, light or dark theme. The
 * ThemeViewModel's themeState is collected as Compose state, and its value picks the preselected
 * radio item. A choice goes straight to updateTheme. The close button first animates the sheet
 * hidden and only then calls onDismiss.
 */
package feature.settings.theme

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bottombar.CloseBehaviorWithLabel
import app.bottombar.DsModal
import app.bottombar.ResizeMode
import app.bottombar.SheetStateHolder
import app.data.ThemeMode as SdkTheme
import app.design.radiogroup.RadioGroupItem
import app.di2.provideCounterFactory
import app.strings.CalendarText
import app.theme2.ThemeViewModel
import calendar.ui.core.getString
import kotlinx.coroutines.launch
import radiogroup.RadioGroupListSelector
import ui.atoms.ButtonAction

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DesignThemeScreen(
    onDismiss: () -> Unit,
) {
    // The factory lambda runs only when the current ViewModelStoreOwner has no ThemeViewModel yet,
    // so one instance survives recomposition.
    val viewModel: ThemeViewModel = viewModel {
        ThemeViewModel.provideCounterFactory()
    }

    val themeState = viewModel.themeState.collectAsState()

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    val items = listOf(
        RadioGroupItem(getString(CalendarText.THEME_SYSTEM), SdkTheme.SYSTEM),
        RadioGroupItem(getString(CalendarText.THEME_LIGHT), SdkTheme.LIGHT),
        RadioGroupItem(getString(CalendarText.THEME_DARK), SdkTheme.DARK),
    )

    // Keyed on the ordinal, so the lookup reruns only when the theme changes. The items list must
    // cover every value themeState can hold, because first() throws otherwise.
    val selected =
        remember(themeState.value.ordinal) { items.first { it.payload == themeState.value } }

    DsModal(
        onDismiss = onDismiss,
        closeBehavior = CloseBehaviorWithLabel(
            closeType = ButtonAction.Close,
            onClose = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    onDismiss()
                }
            },
            label = getString(CalendarText.CLOSE_BOTTOM_SHEET_DESCRIPTION)
        ),
        mode = ResizeMode.Hug.instance,
        sheetStateHolder = SheetStateHolder(sheetState)
    ) {
        ThemeSelector(
            items = items,
            selected = selected,
            onValueChange = viewModel::updateTheme,
        )
    }
}

@Composable
private fun ThemeSelector(
    items: List<RadioGroupItem>,
    selected: RadioGroupItem,
    onValueChange: (SdkTheme) -> Unit
) {
    RadioGroupListSelector(
        initial = selected,
        items = items,
        onSelect = { onValueChange(it as SdkTheme) }
    )
}
