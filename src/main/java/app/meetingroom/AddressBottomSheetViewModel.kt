/*
 * Drives an address bottom sheet. Typed text is cut to 130 characters and stored in the UI state.
 * Each non-empty text also feeds a query flow that is debounced, searched through
 * getLocationsUseCase and published in locationsState as Loading, Success or Error. A separate
 * derived flow reports whether the text differs from the starting email. Saving either finishes
 * the sheet or raises an add or edit confirm dialog. The confirm and dismiss callbacks report
 * analytics and clear the dialog, and confirm also finishes; once Finished, further saves do
 * nothing.
 */
package app.meetingroom

import androidx.lifecycle.viewModelScope
import analytics.AddressAnalytics
import app.analytics.sheets.AddLocationAnalytics
import app.search.EventSearchSource
import app.meetingroom.MeetingRoomDialogType as DialogType
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class AddressBottomSheetViewModel(
    openAddressBottomSheetUseCase: AddressAnalytics,
    private val getLocationsUseCase: EventSearchSource,
    private val email: String?,
    private val reportUseCase: AddLocationAnalytics,
) : BaseViewModel() {

    /**
     * Query source for the search, seeded with the starting email or an empty string when there is
     * none, so the first search runs on that value.
     */
    private val emailState = MutableStateFlow(email ?: "")

    private val uiState = MutableStateFlow<AddAddressState>(AddAddressState.Factory.createInitialState(email))
    private val uiStateFlow = uiState.asStateFlow()

    /**
     * Eagerly started, so it collects at once; it reads false until the first state arrives, then
     * true whenever the text differs from the starting email.
     */
    private val canSubmit = EmailFilterFlow(uiState).stateIn(viewModelScope, SharingStarted.Eagerly, false)
    private val locationsState = MutableStateFlow<LocationsResult>(LocationsResult.Loading)
    private val locationsStateFlow = locationsState.asStateFlow()
    private val emailFlow = ScopedFlowImpl(viewModelScope, uiStateFlow)
    private val dialogFlow = ScopedFlowImpl(viewModelScope, locationsStateFlow)

    // Emits null while a lookup is pending, then the result of the lookup.
    private val locationsFlow = emailState.debounce(100L)
        .distinctUntilChanged()
        .transformLatest { query ->
            emit(null)
            // transformLatest cancels a search still running when a new query arrives, and
            // runCatching turns a thrown error into a failed Result for LocationsCollector.
            emit(runCatching { getLocationsUseCase.searchEvents(query) })
        }

    init {
        // Reports the sheet opening once per view model, then collects searches for the life of
        // viewModelScope.
        openAddressBottomSheetUseCase.openAddressBottomSheet()
        viewModelScope.launch {
            locationsFlow.collect(LocationsCollector())
        }
    }

    private fun setTruncatedMessage(text: String) {
        // Example: a 200-character input keeps only its first 130 characters.
        updateMessage(text.take(130))
    }

    private fun resetSelection() {
        // Keeps the current UI fields but marks the state Finished, which onSavePressed checks so
        // that later presses do nothing.
        uiState.value = AddAddressState.Finished(uiState.value.ui)
    }

    private fun setEmailQuery(text: String) {
        emailState.value = text
    }

    private fun updateMessage(text: String?) {
        val ui = uiState.value.ui
        uiState.update {
            // A null text keeps the current searchText.
            ui.copy(searchText = text ?: ui.searchText)
        }
    }

    private fun setDialogType(dialogType: DialogType?) {
        val ui = uiState.value.ui
        uiState.update {
            ui.copy(showAddingAddressCancelAlertDialog = dialogType)
        }
    }

    private inner class LocationsCollector : FlowCollector<Result<List<LocationsResult.Location>>?> {
        override suspend fun emit(value: Result<List<LocationsResult.Location>>?) {
            // The null emitted while a search is pending maps to Loading.
            locationsState.value = value?.fold(
                onSuccess = { LocationsResult.Success(it) },
                onFailure = { LocationsResult.Error(it) }
            ) ?: LocationsResult.Loading
        }
    }

    private inner class EmailFilterFlow(
        private val flow: Flow<AddAddressState>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(EmailFilterCollector(collector))
        }

        private inner class EmailFilterCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<AddAddressState> {

            override suspend fun emit(value: AddAddressState) {
                // Compares against the starting email, or against an empty string when it was
                // null, so clearing the text of a sheet with no email gives false.
                val changed = value.ui.searchText != (email ?: "")
                collector.emit(changed)
            }
        }
    }

    fun onReportConfirmed() {
        reportUseCase.confirmAddLocationDialog()
        // The dialog is cleared before finishing so the Finished state carries no dialog.
        setDialogType(null)
        resetSelection()
    }

    fun onReportDismissed() {
        reportUseCase.dismissAddLocationDialog()
        setDialogType(null)
    }

    fun getLocationsState(): StateFlow<LocationsResult> {
        return locationsStateFlow
    }

    fun getEmailFlow(): StateFlow<AddAddressState> {
        return uiStateFlow
    }

    fun getCanSubmit(): StateFlow<Boolean> {
        return canSubmit
    }

    fun onSavePressed() {
        if (uiState.value is AddAddressState.Finished) return

        val searchText = uiState.value.ui.searchText
        // Empty text finishes at once; otherwise a null starting email means a new address and
        // asks with the add dialog, while an existing one asks with the edit dialog.
        if (searchText.isEmpty()) {
            resetSelection()
        } else if (email == null) {
            setDialogType(DialogType.ADD_ALERT_DIALOG)
        } else {
            setDialogType(DialogType.EDIT_ALERT_DIALOG)
        }
    }

    fun onEmailChanged(value: String) {
        setTruncatedMessage(value)
        // Empty text still updates the shown text but starts no search, so the last results stay
        // in place.
        if (value.isNotEmpty()) {
            setEmailQuery(value)
        }
    }

    companion object
}
