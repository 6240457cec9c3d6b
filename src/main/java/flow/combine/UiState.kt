/*
 * Sealed UI state with one Ui case. By default it shows the planner and hides free slots.
 */
package flow.combine

sealed class UiState {
    abstract val ui: Ui
    data class Ui(val freeSlotsState: FreeSlotsState = FreeSlotsState.Default, val plannerState: PlannerState = PlannerState.Default, val isFreeSlotsVisibly: Boolean = false, val isPlannerVisibly: Boolean = true, val isConsiderOptionalParticipantsVisibly: Boolean = false, val isConsiderOptionalParticipants: Boolean = false): UiState() {
        /**
         * Ui returns itself as its state.
         */
        override val ui: Ui = this
    }
}
