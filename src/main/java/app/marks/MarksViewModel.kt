/*
 * Keeps a working copy of the user's marks for editing, alongside the copy first loaded from
 * MarksRepository, and reports whether the two differ. renameMark edits only the working copy.
 * onSaveClick either opens a confirm dialog when there are edits or sets sheetVisible to true.
 * saveMarks syncs the working copy to the repository, but only when the network is connected. Most
 * user actions and state changes are also logged through EventMarkTracker.
 */
package app.marks

import androidx.lifecycle.viewModelScope
import app.calendar4.NetworkListener
import app.calendar4.NetworkType
import app.calendar4.ToastContent
import app.localization.MonthSymbols
import app.marks.sync.MarksRepository
import app.strings.MarksText
import app.text.UnicodeBase
import event.marks.EventMarkTracker
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MarksViewModel(
    private val marksRepository: MarksRepository,
    private val translationsUseCase: MonthSymbols,
    private val networkState: StateFlow<NetworkType>,
    private val toastService: NetworkListener,
    private val marksReportUseCase: EventMarkTracker,
) : BaseViewModel() {

    companion object {
        /**
         * Passed as the limit to UnicodeBase.truncate in renameMark.
         */
        private const val MARK_NAME_MAX_LENGTH = 20
    }

    init {
        // Runs once per instance, before the property initializers below, because init blocks and
        // initializers run in declaration order.
        marksReportUseCase.logOpenChangeMarksBottomSheet()
    }

    val sheetVisible = MutableStateFlow(false)
    private val sheetVisibleFlow = ScopedFlowImpl(viewModelScope, sheetVisible.asStateFlow())

    /**
     * Baseline loaded from the repository; hasChanges compares editedMarks against it.
     */
    private val savedMarks = MutableStateFlow<List<MarkUi>>(emptyList())
    /**
     * Working copy that renameMark replaces; both lists start empty until the repository emits.
     */
    private val editedMarks = MutableStateFlow<List<MarkUi>>(emptyList())

    val marks: StateFlow<List<MarkUi>> = editedMarks.asStateFlow()
    private val marksFlow = ScopedFlowImpl(viewModelScope, marks)

    val dialogVisible = MutableStateFlow(false)
    private val dialogVisibleFlow = ScopedFlowImpl(viewModelScope, dialogVisible.asStateFlow())

    // True while the edited marks differ from the last loaded ones
    val hasChanges = savedMarks
        .combine(editedMarks) { saved, edited -> saved != edited }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false,
        )
    private val hasChangesFlow = ScopedFlowImpl(viewModelScope, hasChanges)

    /**
     * This block must come after editedMarks and savedMarks are declared, because it writes to
     * them.
     */
    init {
        marksRepository.observeMarks()
            .map { list -> list.map { it.toMarkUi(translationsUseCase) } }
            .onEach {
                // Loads only while the working copy is empty, so later repository emissions never
                // overwrite edits. An empty emission leaves it empty, and the next emission still
                // loads.
                if (editedMarks.value.isEmpty()) {
                    val sorted = it.sortedByNameAndOrder()
                    savedMarks.value = sorted
                    // Both lists get the same sorted list, so hasChanges reads false right after
                    // loading.
                    editedMarks.value = sorted
                }
            }
            .launchIn(viewModelScope)
    }

    fun onSaveClick() {
        // hasChanges is started eagerly, so this value is current even with no collector.
        if (hasChanges.value) {
            marksReportUseCase.logShowSaveMarksDialog()
            dialogVisible.value = true
        } else {
            marksReportUseCase.logCloseChangeMarksBottomSheet()
            sheetVisible.value = true
        }
    }

    fun onReportClick() {
        marksReportUseCase.logConfirmSaveMarksDialog()
        dialogVisible.value = false
        sheetVisible.value = true
    }

    fun onDialogDismiss() {
        marksReportUseCase.logHideSaveMarksDialog()
        dialogVisible.value = false
    }

    fun saveMarks() {
        if (!networkState.value.isConnected()) {
            toastService.onNetworkChanged(
                ToastContent(
                    text = translationsUseCase.getSymbol(MarksText.ToastOfflineWhenSaveMarks),
                    variant = ToastContent.ToastVariant.DANGER,
                ),
            )
        } else {
            viewModelScope.launch {
                runCatching {
                    // Sends whatever the working copy holds when the coroutine runs.
                    marksRepository.syncMarks(marks.value.map { it.toResponse() })
                }.onSuccess {
                    // Reads marks.value again after the sync finishes, not the list that was sent.
                    marksReportUseCase.logSaveMarks(marks.value)
                    // Only a successful save changes the sheet state; on failure the edits stay.
                    sheetVisible.value = true
                }
            }
        }
    }

    fun renameMark(
        markId: Long,
        name: String,
    ) {
        // Only entries with a matching markId change. An unknown id leaves the list equal, so
        // hasChanges is unaffected. With duplicate ids, every match is renamed.
        editedMarks.value = marks.value.map { markUi ->
            if (markUi.markId == markId) {
                markUi.copy(name = UnicodeBase.truncate(name, MARK_NAME_MAX_LENGTH))
            } else markUi
        }
    }
}
