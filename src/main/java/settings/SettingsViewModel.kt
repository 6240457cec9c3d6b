/*
 * Exposes four Boolean settings as a state map and writes changes back through the repository.
 * Collection starts at construction, and a change from updateSetting reaches state only after the
 * DataStore write emits again.
 */
package settings

import androidx.lifecycle.viewModelScope
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val dataStore: SettingsRepository,
) : BaseViewModel() {
    companion object {
        private val settingKeys = setOf(
            "ShowLogs (restart required)",
            "enable Mobile Observability",
            "Настройки для SDK",
            "Задачи (restart required)",
        )
    }

    val state: StateFlow<Map<String, Boolean>> = dataStore
        .observeKeys(settingKeys)
        // Keys not stored yet default to false.
        .map { settingKeys.associateWith { false } + it }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = settingKeys.associateWith { false },
        )

    private val scopedState = ScopedFlowImpl(viewModelScope, state)

    fun updateSetting(
        key: String,
        value: Boolean,
    ) {
        viewModelScope.launch {
            dataStore.setBoolean(key, value)
        }
    }
}
