/*
 * Models address-search state: Ui holds search text and an optional cancel dialog; Finished wraps
 * a final Ui.
 */
package app.meetingroom

sealed class AddAddressState {

    companion object Factory {

        /**
         * Null input becomes empty text, leaving searchEnabled false.
         */
        fun createInitialState(s: String?): AddAddressState = Ui(
            searchText = s ?: ""
        )
    }

    abstract val ui: Ui

    data class Ui(
        val searchText: String,
        val showAddingAddressCancelAlertDialog: MeetingRoomDialogType? = null
    ) : AddAddressState() {

        val searchEnabled: Boolean = searchText.length > 0

        override val ui: Ui get() = this
    }

    data class Finished(override val ui: Ui) : AddAddressState()
}
