package app.meetingroom

sealed class OfficeSelectionState {

    companion object Factory {

        /**
         * Search, cities and offices start empty with no office chosen; only the passed-in rooms
         * carry over.
         */
        fun createInitialState(
            selectedNegotiations: List<*>
        ): OfficeSelectionState = Ui(
            suggestMeetingRooms = null,
            searchText = "",
            listOfCities = listOf(),
            offices = mapOf<String, Any?>(),
            selectedOffice = null,
            selectedMeetingRooms = selectedNegotiations
        )
    }

    /**
     * Both states expose a Ui, so a Finished state still renders its last screen.
     */
    abstract fun getLocations(): Ui

    data class Ui(
        val suggestMeetingRooms: List<*>?,
        val searchText: String,
        val listOfCities: List<String>,
        val offices: Map<String, *>,
        val selectedOffice: Office?,
        val selectedMeetingRooms: List<*>,
        val showEditCancelAlertDialog: MeetingRoomDialogType? = null,
        val showChangeOfficeBottomSheet: Boolean = false
    ) : OfficeSelectionState() {

        override fun getLocations() = this
    }

    data class Finished(val ui: Ui) : OfficeSelectionState() {

        override fun getLocations() = ui
    }
}
