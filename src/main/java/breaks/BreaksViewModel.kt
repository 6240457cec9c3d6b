/*
 * Holds an editable breaks choice, dynamic or static with a start offset, seeded from the initial
 * settings. Both setters go through one private update, and each new state is mapped to a flag
 * saying whether it differs from the initial settings. Saving writes the latest offset, or null
 * for dynamic, under the current session id.
 */
package breaks

import androidx.lifecycle.viewModelScope
import app.repository.EditUserSettingsRepository
import app.session.SessionSource
import flowscope.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BreaksViewModel(
    initialBreaksSettings: BreaksSettings,
    private val editUserSettingsRepository: EditUserSettingsRepository,
    private val sdkProfile: SessionSource,
    private val ioScope: CoroutineScope
) : BaseViewModel() {

    /**
     * Dynamic settings carry no offset, so 10 fills the field until the offset is set.
     */
    private val breaksState = MutableStateFlow(
        BreaksUi(
            breaksType = when (initialBreaksSettings) {
                is BreaksSettings.Dynamic -> BreaksType.Dynamic
                is BreaksSettings.Static -> BreaksType.Static
            },
            startOffset = when (initialBreaksSettings) {
                is BreaksSettings.Dynamic -> 10
                is BreaksSettings.Static -> initialBreaksSettings.startOffset
            }
        )
    )

    val state: StateFlow<BreaksUi> = breaksState.asStateFlow()

    // True while the edited state differs from the initial settings
    val changed: StateFlow<Boolean> = SettingsFlow(breaksState, initialBreaksSettings)
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun save() {
        // The state is read inside the coroutine, so edits made before it runs are what get
        // written.
        ioScope.launch {
            val value = breaksState.value
            val startOffset = when (value.breaksType) {
                BreaksType.Static -> value.startOffset
                // Dynamic is saved as a null offset, dropping whatever offset the state holds.
                BreaksType.Dynamic -> null
            }

            // With no current session value nothing is written and no error is raised.
            sdkProfile.sessionStateOf.value?.let { id ->
                editUserSettingsRepository.setStartOffset(id, startOffset)
            }
        }
    }

    fun setStartOffset(offset: Int) {
        update(startOffset = offset)
    }

    fun setBreaksType(breaksType: BreaksType) {
        update(breaksType = breaksType)
    }

    /**
     * Null keeps the current field; the update lambda may rerun if another update races it.
     */
    private fun update(breaksType: BreaksType? = null, startOffset: Int? = null) {
        breaksState.update { state ->
            state.copy(
                breaksType = breaksType ?: state.breaksType,
                startOffset = startOffset ?: state.startOffset
            )
        }
    }

    companion object {
        /**
         * Inclusive 1 to 20; setStartOffset applies no check against it.
         */
        val offsetRange: IntRange = (1..20)
    }

    /**
     * stateIn collects this eagerly starting from false, which the state flow's current value
     * replaces at once.
     */
    private class SettingsFlow(private val flow: Flow<BreaksUi>, private val breaksSettings: BreaksSettings) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(MappingCollector(collector, breaksSettings))
        }

        private class MappingCollector(private val collector: FlowCollector<Boolean>, private val breaksSettings: BreaksSettings) : FlowCollector<BreaksUi> {
            override suspend fun emit(value: BreaksUi) {
                collector.emit(
                    breaksSettings != when (value.breaksType) {
                        BreaksType.Dynamic -> BreaksSettings.Dynamic
                        BreaksType.Static -> BreaksSettings.Static(value.startOffset)
                    }
                )
            }
        }
    }
}
