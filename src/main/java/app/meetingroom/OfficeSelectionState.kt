/*
 * Models office-selection state: Ui holds search text, cities, offices grouped by string key, the
 * chosen office and rooms, plus dialog and sheet flags; Finished wraps a final Ui.
 */
package app.meetingroom

sealed class OfficeSelectionState {

    companion object Factory {

        /**
         * Starts empty except for the given meeting rooms, kept as the selection.
         */
        fun createInitialState(
            selectedNegotiations: List<MeetingRoomInfo>
        ): OfficeSelectionState = Ui(
            suggestMeetingRooms = null,
            searchText = "",
            listOfCities = listOf(),
            offices = mapOf(),
            selectedOffice = null,
            selectedMeetingRooms = selectedNegotiations
        )
    }

    /**
     * Lets callers read the current Ui from either subtype.
     */
    abstract val locations: Ui

    data class Ui(
        val suggestMeetingRooms: List<MeetingRoomInfo>?,
        val searchText: String,
        val listOfCities: List<String>,
        val offices: Map<String, List<Office>>,
        val selectedOffice: Office?,
        val selectedMeetingRooms: List<MeetingRoomInfo>,
        val showEditCancelAlertDialog: MeetingRoomDialogType? = null,
        val showChangeOfficeBottomSheet: Boolean = false
    ) : OfficeSelectionState() {

        override val locations get() = this
    }

    data class Finished(val ui: Ui) : OfficeSelectionState() {

        override val locations get() = ui
    }
}
