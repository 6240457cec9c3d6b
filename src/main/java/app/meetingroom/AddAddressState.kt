package app.meetingroom

sealed class AddAddressState {

    companion object Factory {

        /**
         * A null argument starts with empty text, so search begins disabled.
         */
        fun createInitialState(s: String?): AddAddressState = Ui(
            searchText = s ?: ""
        )
    }

    abstract fun getUi(): Ui

    data class Ui(
        val searchText: String,
        val showAddingAddressCancelAlertDialog: CancelAlertDialog? = null
    ) : AddAddressState() {

        /**
         * Recomputed on every copy() because copy() rebuilds the object.
         */
        val searchEnabled: Boolean = searchText.length > 0

        override fun getUi(): Ui = this
    }

    data class Finished(val ui: Ui) : AddAddressState() {

        override fun getUi(): Ui = ui
    }
}
