/*
 * Keeps the mark-picking state of an event editor in a single MarksStateUi flow. In init, the
 * layer list and a combination of repository marks with the editor state feed applyChanges, which
 * merges every non-null argument into the current state inside a compare-and-set loop. The public
 * actions log through the tracker, then call applyChanges or applyEventChange to open or close
 * dialogs and sheets, or to commit the selected mark. hasChanges compares the mark first resolved
 * from the event with the committed one. A CloseScreen event or the save callbacks passed to the
 * constructor end editing.
 */
package app.marks

import app.calendar4.NetworkListener
import app.calendar4.NetworkType
import app.calendar4.ToastContent
import app.userconfig.UserConfigUseCase
import app.eventtime.EventUiState
import app.localization.MonthSymbols
import app.strings.CalendarText
import app.strings.MarksText
import app.marks.sync.MarksRepository
import app.time.period.Instant2
import app.time.period.ZoneId
import app.util.format
import app.util3.DecisionStatus
import app.util3.EditingLevel
import calendar.event.CalendarEvent
import calendar.event.hasRecurrence
import calendar.layer.EventColor
import event.marks.EventMarkTracker
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import layers.flow.ObserveLayersUseCase

class EventEditViewModel(
    viewModelScope: CoroutineScope,
    private val eventId: Long?,
    eventEditState: Flow<EventUiState.Ready>,
    private val applyToFuture: StateFlow<Boolean?>,
    private val saveEvent: (Boolean) -> Unit,
    private val checkAndSave: (Boolean) -> Unit,
    eventLocationFlow: StateFlow<String?>,
    marksRepository: MarksRepository,
    translationsUseCase: MonthSymbols,
    observeLayersUseCase: ObserveLayersUseCase,
    userConfigUseCase: UserConfigUseCase,
    networkState: StateFlow<NetworkType>,
    private val toastService: NetworkListener,
    private val marksReportUseCase: EventMarkTracker,
) {

    private val scope: CoroutineScope = viewModelScope
    private val eventLocation: StateFlow<String?> = eventLocationFlow
    private val translations: MonthSymbols = translationsUseCase
    private val networkService: StateFlow<NetworkType> = networkState

    /**
     * Configs without the flag are dropped by filterNotNull, so the state keeps its last known
     * value and starts at false until a config carrying the flag arrives.
     */
    private val configState: StateFlow<Boolean> = userConfigUseCase.config
        .map { it?.featureFlags?.isEnableSolreLin }
        .filterNotNull()
        .stateIn(scope, SharingStarted.Eagerly, false)

    private val configSubscription: ScopedFlowImpl<Boolean> =
        ScopedFlowImpl(scope, configState)

    /**
     * Written only by the init combine while no mark has been saved, so it holds the mark the
     * event had when editing began and serves as the baseline for hasChanges.
     */
    private val selectedEvent: MutableStateFlow<MarkUi?> = MutableStateFlow(null)

    /**
     * Converts repository marks once per emission and keeps them sorted. Because it is eagerly
     * shared with an empty initial list, the init combine can first run before any marks load, and
     * it then finds no mark.
     */
    private val marksFlow: StateFlow<List<MarkUi>> = marksRepository.observeMarks()
        .map { marks -> marks.map { mark -> mark.toMarkUi(translations) }.sortedByNameAndOrder() }
        .stateIn(scope, SharingStarted.Eagerly, emptyList())

    private val uiState: MutableStateFlow<MarksStateUi> =
        MutableStateFlow(MarksStateUi.createDefault(translations))

    val state: StateFlow<MarksStateUi> = uiState.asStateFlow()
    private val stateHolder: ScopedFlowImpl<MarksStateUi> =
        ScopedFlowImpl(scope, state)

    /**
     * With no replay, an event emitted while nothing collects is lost. The one-slot buffer with
     * DROP_OLDEST keeps emit from suspending: a newer event replaces an undelivered older one.
     */
    private val events: MutableSharedFlow<EditScreenEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val eventsFlow: SharedFlow<EditScreenEvent> = events.asSharedFlow()
    private val eventsHolder: ScopedFlowImpl<EditScreenEvent> =
        ScopedFlowImpl(scope, eventsFlow)

    /**
     * True once the committed eventMark differs from the baseline. For example, if the baseline is
     * mark 5 and the user saves mark 7, this becomes true; it turns false again if mark 5 is saved
     * back.
     */
    val hasChanges: StateFlow<Boolean> = combine(
        selectedEvent,
        state.map { it.eventMark },
    ) { target, event -> target != event }
        .stateIn(scope, SharingStarted.Eagerly, false)

    private val hasChangesHolder: ScopedFlowImpl<Boolean> =
        ScopedFlowImpl(scope, hasChanges)

    init {
        // isMultiLayers becomes true only when more than one layer exists; zero or one layer gives
        // false.
        observeLayersUseCase.invoke()
            .onEach { layers -> this@EventEditViewModel.applyChanges(isMultiLayers = layers.size > 1) }
            .launchIn(scope)

        // The location is read as a snapshot through value, so a change to the location alone does
        // not re-run this block. It is picked up on the next marks or edit-state emission.
        combine(marksFlow, eventEditState.distinctUntilChanged()) { marks, editState ->
            val paletteId = editState.layerId
            val layer = editState.layers.firstOrNull { it.id == paletteId }
            val title = editState.title
            val normalizedTitle = title.ifEmpty {
                translations.getSymbol(CalendarText.WITHOUT_NAME)
            }
            val location = eventLocation.value

            // After a mark has been saved, foundEvent stays null. applyChanges then keeps the
            // committed and selected marks, refreshed against the new marks list, instead of
            // resetting them from the event.
            val foundEvent: MarkUi?
            if (!state.value.isSavedEventMark) {
                val event = editState.event
                // For a recurring event, applyToFuture true picks the series' default mark.
                // Otherwise the instance entry keyed by instanceStartTs is used, falling back to
                // the default mark when that entry is absent.
                val eventMarkId = if (event != null && event.hasRecurrence) {
                    val originalMarkId = event.marks?.default?.id
                    val editingMarkId = event.marks?.instances?.get(event.instanceStartTs)?.id
                    val followEditing = applyToFuture.value

                    when (followEditing) {
                        true -> originalMarkId
                        // an instance mark id of 678 resolves to no mark
                        false, null -> when (editingMarkId) {
                            678L -> null
                            null -> originalMarkId
                            else -> editingMarkId
                        }
                    }
                } else {
                    event?.marks?.default?.id
                }

                // A non-null constructor eventId takes precedence over any id resolved from the
                // event. If no loaded mark matches, the baseline and both marks are passed as
                // null.
                val resolvedMarkId = eventId ?: eventMarkId
                foundEvent = marks.find { it.markId == resolvedMarkId }
                selectedEvent.value = foundEvent
            } else {
                foundEvent = null
            }

            // eventMark and selectedMark both receive foundEvent, so on entry the picker shows the
            // event's current mark. When no layer matches layerId, the custom colour is used.
            this@EventEditViewModel.applyChanges(
                calendarEvent = editState.event,
                marks = marks,
                eventMark = foundEvent,
                selectedMark = foundEvent,
                eventTitle = normalizedTitle,
                eventLocation = location,
                start = editState.timeRange.startTime,
                end = editState.timeRange.endTime,
                isAllDay = editState.timeRange.isAllDay,
                timeZone = editState.timeRange.eventTimeZone,
                userDecisionStatus = editState.decision,
                layerPalette = layer?.paletteColor ?: EventColor.CUSTOM_COLOR,
                layerName = layer?.name.orEmpty(),
                editMode = editState.editMode,
            )
        }.launchIn(scope)
    }

    /**
     * Returns the committed mark, not the one currently highlighted in the picker.
     */
    fun getCurrentEvent(): MarkUi? {
        return uiState.value.eventMark
    }

    /**
     * With the feature flag on, the marks are rebuilt from state, and a null applyToFuture counts
     * as false. With the flag off, the original event's marks are returned unchanged, which is
     * null when no event was loaded.
     */
    fun getEventMarkInfo(): CalendarEvent.Marks? {
        if (configState.value) {
            return state.value.buildRangeState(applyToFuture.value == true)
        }
        return state.value.originalEvent?.marks
    }

    fun isEnabled(): StateFlow<Boolean> {
        return configState
    }

    /**
     * Each argument left null keeps the state's current value. clearEventMark and
     * clearSelectedMark take precedence over the matching mark arguments, so null can be written
     * explicitly.
     */
    private fun applyChanges(
        calendarEvent: CalendarEvent? = null,
        marks: List<MarkUi>? = null,
        eventMark: MarkUi? = null,
        selectedMark: MarkUi? = null,
        clearEventMark: Boolean = false,
        clearSelectedMark: Boolean = false,
        isSavedEventMark: Boolean? = null,
        eventTitle: String? = null,
        eventLocation: String? = null,
        start: Instant2? = null,
        end: Instant2? = null,
        isAllDay: Boolean? = null,
        timeZone: ZoneId? = null,
        userDecisionStatus: DecisionStatus? = null,
        layerPalette: EventColor? = null,
        layerName: String? = null,
        editMode: EditingLevel? = null,
        showUpdateAlertDialog: Boolean? = null,
        isMultiLayers: Boolean? = null,
        showChangeEventMarkBottomSheet: Boolean? = null,
        showChangeMarksBottomSheet: Boolean? = null,
    ) {
        var updated: Boolean
        do {
        val current = uiState.value
        // When a new marks list is passed, the current marks are swapped for the entries with the
        // same id, so renamed or recoloured marks show up. A mark whose id is gone keeps its old
        // object.
        val currentEventMark = marks
            ?.find { it.markId == current.eventMark?.markId }
            ?: current.eventMark
        val currentSelectedMark = marks
            ?.find { it.markId == current.selectedMark?.markId }
            ?: current.selectedMark

        val nextEventMark = when {
            clearEventMark -> null
            eventMark != null -> eventMark
            else -> currentEventMark
        }

        val nextSelectedMark = when {
            clearSelectedMark -> null
            selectedMark != null -> selectedMark
            else -> currentSelectedMark
        }

        val selectedName = nextSelectedMark?.name
        // A selected mark with a blank name is titled by its colour name, and one with a name uses
        // the MarkWithName template. With no selected mark, or a null colour name, the layer
        // template is used with the given or current layer name.
        val previewTitle = when {
            selectedName.isNullOrBlank() -> nextSelectedMark?.colorName
            else -> this.translations.getSymbol(MarksText.MarkWithName).format(selectedName)
        } ?: this.translations.getSymbol(MarksText.LayerName).format(
            layerName ?: current.layerName,
        )

        // The loop retries until compareAndSet succeeds, so a concurrent writer is never
        // overwritten. Each retry re-reads the state, so every field passed as null keeps its
        // latest value, and the marks and preview title are recomputed from it.
            val cur = current
            val next = cur.copy(
                originalEvent = calendarEvent ?: cur.originalEvent,
                marks = marks ?: cur.marks,
                eventMark = nextEventMark,
                selectedMark = nextSelectedMark,
                eventTitle = eventTitle ?: cur.eventTitle,
                eventLocation = eventLocation ?: cur.eventLocation,
                start = start ?: cur.start,
                end = end ?: cur.end,
                isAllDay = isAllDay ?: cur.isAllDay,
                timeZone = timeZone ?: cur.timeZone,
                userDecisionStatus = userDecisionStatus ?: cur.userDecisionStatus,
                layerPalette = layerPalette ?: cur.layerPalette,
                isMultiLayers = isMultiLayers ?: cur.isMultiLayers,
                layerName = layerName ?: cur.layerName,
                previewTitle = previewTitle,
                isSavedEventMark = isSavedEventMark ?: cur.isSavedEventMark,
                editMode = editMode ?: cur.editMode,
                showUpdateAlertDialog = showUpdateAlertDialog ?: cur.showUpdateAlertDialog,
                showChangeEventMarkBottomSheet = showChangeEventMarkBottomSheet ?: cur.showChangeEventMarkBottomSheet,
                showChangeMarksBottomSheet = showChangeMarksBottomSheet ?: cur.showChangeMarksBottomSheet,
            )
            updated = uiState.compareAndSet(cur, next)
        } while (!updated)
    }

    /**
     * Commits a mark and closes both the save dialog and the change sheet. A null mark clears the
     * committed mark instead of leaving it unchanged.
     */
    private fun applyEventChange(eventMark: MarkUi?) {
        applyChanges(
            eventMark = eventMark,
            clearEventMark = eventMark == null,
            isSavedEventMark = true,
            showUpdateAlertDialog = false,
            showChangeEventMarkBottomSheet = false,
        )
    }

    /**
     * Only the highlighted selection changes here; the committed mark waits for tryEndEditing or
     * cacheLastUpdate.
     */
    fun selectMark(newValue: MarkUi?) {
        marksReportUseCase.logChangeEventMark(newValue)
        applyChanges(
            selectedMark = newValue,
            clearSelectedMark = newValue == null,
        )
    }

    fun setRemoveHiddenMarks2() {
        marksReportUseCase.logHideSaveEventMarkDialog()
        applyChanges(showUpdateAlertDialog = false)
    }

    fun setRemoveHiddenMarks() {
        marksReportUseCase.logCloseChangeEventMarkBottomSheet()
        applyChanges(showChangeEventMarkBottomSheet = false)
    }

    fun setMarksReminderState() {
        applyChanges(showChangeMarksBottomSheet = false)
    }

    /**
     * When isNotEditing is false, the selection is committed and the screen is closed without
     * calling a save callback. Otherwise a recurring event opens the confirm dialog, whose answer
     * arrives through cacheLastUpdate, and a single event is committed and saved with false.
     */
    fun tryEndEditing() {
        if (!state.value.isNotEditing) {
            marksReportUseCase.logSaveEventMark(state.value.selectedMark)
            applyEventChange(eventMark = state.value.selectedMark)
            scope.launch {
                events.emit(EditScreenEvent.CloseScreen)
            }
        } else if (state.value.originalEvent?.hasRecurrence == true) {
            marksReportUseCase.logShowSaveEventMarkDialog()
            applyChanges(showUpdateAlertDialog = true)
        } else {
            applyEventChange(eventMark = state.value.selectedMark)
            saveEvent(false)
        }
    }

    /**
     * Handles the confirm dialog's answer: the flag is logged, the selection is committed, and the
     * flag is passed to checkAndSave.
     */
    fun cacheLastUpdate(marks: Boolean) {
        marksReportUseCase.logConfirmSaveEventMark(marks)
        applyEventChange(eventMark = state.value.selectedMark)
        checkAndSave(marks)
    }

    /**
     * Going offline blocks opening the sheet only for recurring events, which show a danger toast
     * and return false. Single events open the sheet even without a connection.
     */
    fun trySaveState(): Boolean {
        if (!networkService.value.isConnected) {
            state.value.originalEvent?.takeIf { it.hasRecurrence }?.let {
                toastService.onNetworkChanged(
                    ToastContent(
                        text = translations.getSymbol(MarksText.ToastOfflineWhenChooseEventMark),
                        variant = ToastContent.ToastVariant.DANGER,
                    )
                )
                return false
            }
        }
        marksReportUseCase.logOpenChangeEventMarkBottomSheet(state.value.isNotEditing)
        applyChanges(showChangeEventMarkBottomSheet = true)
        return true
    }

    /**
     * Unlike trySaveState, this blocks every event while offline and returns false so the caller
     * can leave the marks sheet closed.
     */
    fun onSaveClick(): Boolean {
        if (!networkService.value.isConnected) {
            toastService.onNetworkChanged(
                ToastContent(
                    text = translations.getSymbol(MarksText.ToastOfflineWhenEditMarks),
                    variant = ToastContent.ToastVariant.DANGER,
                )
            )
            return false
        }
        applyChanges(showChangeMarksBottomSheet = true)
        return true
    }
}
