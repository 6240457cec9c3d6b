/*
 * A debug screen that lists every boolean setting from SettingsViewModel as a toggle under a fixed
 * "Debug menu" top bar. The view model's state is a map from setting name to value. The content
 * collects this map and draws one toggle per entry. Flipping a toggle calls updateSetting with
 * that key and the new value. The switch shows the new position only after the view model emits an
 * updated map, since each toggle's selected state is read from the collected map.
 */
package debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import app.design.compose.DesignSystem
import app.di6.createSettingsStore
import design.listitem.action.Label
import design.listitem.action.ListItemAction
import design.listitem.action.ListItemActionToggle
import design.topbar.TopBar
import design.topbar.TopBarTokens
import settings.SettingsViewModel

/**
 * Factory passed to viewModel; the extras are not read, and the store comes from
 * createSettingsStore.
 */
private fun createDebugViewModel(extras: CreationExtras): SettingsViewModel {
    return SettingsViewModel.createSettingsStore()
}

@Composable
fun DebugPanelScreen(onBackClick: () -> Unit) {

    // The initializer runs only when the owning ViewModelStoreOwner has no SettingsViewModel yet.
    // Later recompositions get the same instance.
    val viewModel: SettingsViewModel = viewModel { createDebugViewModel(this) }

    Scaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = { DebugTopBar(onBackClick) },
        containerColor = DesignSystem.colors.background,
        content = { padding -> DebugPanelContent(viewModel = viewModel, padding = padding) }
    )
}
/**
 * The back action is wired straight to the top bar's action slot.
 */
@Composable
private fun DebugTopBar(onBackClick: () -> Unit) {
    TopBar(
        middleBlock = TopBarTokens.Center.CenterBlock.CenterBlockValue("Debug menu"),
        action = onBackClick,
    )
}
@Composable
private fun DebugPanelContent(viewModel: SettingsViewModel, padding: PaddingValues) {
        // The Scaffold insets are applied first so content clears the top bar, then 16 dp of inner
        // spacing is added; swapping the two would change which spacing is outermost.
        Column (

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(padding)
                .padding(16.dp)
        ){


            // Collected while composed, so each new map recomposes this Column.
            val settingsFlow by viewModel.state.collectAsState<Map<String, Boolean>>()

            // One toggle per entry, in the map's iteration order; an empty map leaves the area
            // under the top bar blank.
            settingsFlow.forEach { entry ->
                val key = entry.key
                val value = entry.value

                        // The toggle holds no local state, so the displayed value is always the
                        // one last emitted by the view model.
                        ListItemActionToggle(
                            label = Label(key),
                            endSlot = ListItemAction.Toggle(
                                selected = value,
                                onSelectedChange = { viewModel.updateSetting(key, it) },
                            ),
                            )
            }

        }

}
