package calendar.layer.ui

import androidx.lifecycle.viewModelScope
import app.analytics.calendar.LayerCreationEvents
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * ViewModel for managing the default events duration of a calendar layer.
 * 
 * Handles:
 * - Duration type selection (15/30/60/other)
 * - Custom duration in minutes
 * - Tracking whether the selection differs from the initial value
 */
class CalendarLayerViewModel(

    durationMinutes: Long,
    val createLayerBottomSheetReportUseCase: LayerCreationEvents
) : BaseViewModel() {

    /**
     * Initial type, kept as the baseline that hasChanges compares against.
     */
    private val durationType = DefaultEventsDuration.fromMinutes(durationMinutes)

    // Non-custom durations start the custom value at 45 minutes.
    private val mutableState = MutableStateFlow(
        DefaultEventsDurationUi(
            durationType,
            if (durationType != DefaultEventsDuration.OTHER) 45L else durationMinutes
        )
    )

    /**
     * Current duration UI state.
     */
    val state: StateFlow<DefaultEventsDurationUi> = mutableState.asStateFlow()

    /**
     * Runs once per ViewModel instance, after the property initializers above it.
     */
    init {
        createLayerBottomSheetReportUseCase.onOpenDurationBottomSheet()
    }

    val stateLiveData = ScopedFlowImpl(viewModelScope, state)

    /**
     * A custom value changed while a preset is selected does not count. For example, starting at
     * 30 and editing the custom value to 50 stays false until OTHER is chosen.
     */
    val hasChanges = mutableState.map {
        it.type != durationType || (
                it.type == DefaultEventsDuration.OTHER &&
                        it.customDuration !=
                        durationMinutes)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val hasChangesLiveData = ScopedFlowImpl(viewModelScope, hasChanges)

    /**
     * Atomically updates the UI state based on the provided values.
     * If a value is null, the current value from the state is used.
     */
    private fun updateState(newType: DefaultEventsDuration? = null, newCustomDuration: Long? = null) {
        // update may rerun the lambda under contention, so it must stay free of side effects. A
        // null argument keeps the current field.
        mutableState.update { currentState ->
            currentState.withType(
                newType ?: currentState.type,
                newCustomDuration ?: currentState.customDuration
            )
        }
    }

    /**
     * Update custom duration in minutes.
     * Can be called from any thread as the state update is thread-safe.
     */
    fun setCustomDurationMinutes(minutes: Int) {
        // This does not switch the type to OTHER, so the value only takes effect once OTHER is
        // selected.
        updateState(newCustomDuration = minutes.toLong())
        createLayerBottomSheetReportUseCase.onDurationSelected(minutes)
    }

    /**
     * Set duration type.
     * Can be called from any thread as the state update is thread-safe.
     */
    fun setDurationType(value: DefaultEventsDuration) {
        updateState(newType = value)
    }

    companion object {
        /**
         * Inclusive bounds, from 1 to 99 minutes.
         */
        val DURATION_RANGE = 1..99
    }
}
