/*
 * For each UI state, emits a time zone from the ready state's time settings, or the view model's
 * current network state when there are no time settings.
 */
package app.eventtime

import kotlinx.coroutines.flow.FlowCollector

internal class ValueSelectCollector(
    private val collector: FlowCollector<Any?>,
    private val vm: EventEditViewModel
) : FlowCollector<EventUiState> {
    override suspend fun emit(
        value: EventUiState
    ) {
        val timeSettings = value.ready?.timeSettings
        collector.emit(
            if (timeSettings != null) {
                // With no calendar set, the event's time zone is emitted; otherwise the user's.
                if (vm.calendar == null) {
                    timeSettings.eventTimeZone
                } else {
                    timeSettings.userTimeZone
                }
            } else {
                vm.networkState.value
            }
        )
    }
}
