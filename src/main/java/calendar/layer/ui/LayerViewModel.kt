/*
 * Drives a bottom sheet that either creates a new calendar layer or edits an existing one,
 * depending on whether a CalendarLayer was passed in. Every user edit goes through updateDraft
 * into a single MutableStateFlow<LayerUiState>, and derived StateFlows (canUpdate, isCreateReady,
 * canSubmit) compare that state with the starting draft and the reminders holder's change flag.
 * saveLayer moves the state through Loading to Finished, or to Error on failure, then refreshes
 * layers and may publish an event-update reason. Analytics callbacks on the three report use cases
 * are fired alongside the matching UI actions.
 */
package calendar.layer.ui

import androidx.lifecycle.viewModelScope
import api.query.CurrentAccount
import app.analytics.calendar.LayerCreationEvents
import app.analytics.calendar.LayerEditEvents
import app.analytics.calendar.LayerListEvents
import calendar.events.create.EventCreatorApi
import app.calendar.layer.CalendarLayer
import app.calendar.layerimport.BusynessStatusUi
import app.calendar.layerimport.toBusyPolicy
import app.userconfig.UserConfigUseCase
import app.events.remote.EventDataSource
import app.eventtime.toReminderModel
import app.layers2.FetchLayersUseCase
import app.localization.MonthSymbols
import app.ui.factory.ComponentFactory
import app.ui.factory.RemindersHolder
import app.ui.factory.RemindersHolderDependencies
import app.text.UnicodeBase as StringUtils
import app.visibility.EventVisibility
import calendar.layer.EventColor
import calendar.layer.LayerMapper
import calendar.layer.UserLayer
import calendar.layer.hexColor
import calendar.refresh.EventUpdateSource
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import layers.EditMode
import logging.LogDispatcher

class LayerViewModel(
    calendarLayer: CalendarLayer?,
    private val currentAccount: StateFlow<CurrentAccount?>,
    private val layerCreateUseCase: EventCreatorApi,
    private val layerUpdateUseCase: EventDataSource,
    private val fetchLayersUseCase: FetchLayersUseCase,
    private val updateCalendarEventsService: EventUpdateSource,
    remindersBuilder: ComponentFactory,
    private val editLayerBottomSheetReportUseCase: LayerEditEvents,
    private val createLayerBottomSheetReportUseCase: LayerCreationEvents,
    layersBottomSheetReportUseCase: LayerListEvents,
    userConfigUseCase: UserConfigUseCase,
    translationsUseCase: MonthSymbols,
) : BaseViewModel() {

    /**
     * Null means create mode; its nullness selects the branch in both init blocks, in saveLayer
     * and in the analytics calls.
     */
    val layer: UserLayer? = calendarLayer?.let { LayerMapper.fromCalendarLayer(it, translationsUseCase) }

    /**
     * Feature flag read from user config, with null configs or flags dropped; it starts as false
     * until a non-null value arrives and is passed to hexColor whenever a color is saved or
     * reported.
     */
    private val config =
        userConfigUseCase.config.map { it?.featureFlags?.isEnableNewHexPalette }.filterNotNull()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        // Reports which kind of sheet was opened: new-sheet for create mode, edit-sheet with the
        // layer for edit mode.
        if (layer == null) layersBottomSheetReportUseCase.onNewSheetOpened() else layersBottomSheetReportUseCase.onEditSheetOpened(layer)
    }

    /**
     * Lazy because buildReminders reads layer, currentAccount and viewModelScope; its first access
     * is in the init block below, after layer has been assigned.
     */
    val reminders: RemindersHolder by lazy { buildReminders(remindersBuilder, this) }

    /**
     * Baseline snapshot of the first UI draft, assigned once in init; canUpdate treats any later
     * difference from it as a change.
     */
    private val currentDraft: LayerUiState.Ui?
    private val uiState: MutableStateFlow<LayerUiState>

    init {
        when (layer) {
            null -> {
                val initial = LayerUiState.createDefault()
                uiState = MutableStateFlow(initial)
                currentDraft = initial.ui
                // A new layer starts with one push reminder appended to the otherwise empty
                // reminder list.
                reminders.appendPushReminder()
            }

            else -> {
                val initial: LayerUiState = LayerUiState.fromLayer(layer)
                uiState = MutableStateFlow(initial)
                currentDraft = initial.ui
                // For an existing layer the holder is reset, starting from the layer's
                // notifications supplied in buildReminders.
                reminders.resetReminders()
            }
        }
    }

    val uiStateFlow = uiState.asStateFlow()

    private val uiStateHolder = ScopedFlowImpl(viewModelScope, uiStateFlow)

    /**
     * True only in UPDATE mode with a non-empty name and either changed reminders or a UI draft
     * differing from currentDraft; renaming "Work" to "Work2" makes it true, while clearing the
     * name makes it false.
     */
    val canUpdate = combine(reminders.hasChanges, uiState) { hasChanges, state ->
        val ui = state.ui
        val changed = hasChanges || ui != currentDraft
        ui?.editMode == EditMode.UPDATE && changed && ui.name.isNotEmpty()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val canUpdateHolder = ScopedFlowImpl(viewModelScope, canUpdate)

    /**
     * True only in CREATE mode with a non-empty name; change detection is not needed because a new
     * layer has no saved baseline.
     */
    private val isCreateReady = uiState.map { state ->
        val ui = state.ui
        ui?.editMode == EditMode.CREATE && ui.name.isNotEmpty()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Submit is allowed when either the update or the create condition holds.
     */
    val canSubmit = combine(canUpdate, isCreateReady) { a, b -> a || b }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private fun resetState() {
        // Keeps the current UI draft inside DataNotAvailable, so the form content survives while
        // the state signals closing; the close-sheet event is reported at the same time.
        uiState.value = LayerUiState.DataNotAvailable(uiState.value.ui)
        createLayerBottomSheetReportUseCase.onCloseBottomSheet()
    }

    companion object {
        private fun buildReminders(
            factory: ComponentFactory,
            viewModel: LayerViewModel,
        ): RemindersHolder {
            // An existing layer's notifications seed the holder; a new layer starts with an empty
            // list.
            val innerReminders = viewModel.layer?.notifications?.map { it.reminder } ?: emptyList()

            // Reminders are always editable and never all-day here; the corp flag follows the
            // current account and is false when the account or its passport is null.
            return factory.create(
                RemindersHolderDependencies(
                    innerReminders = flowOf(innerReminders),
                    notificationsCanEdit = flowOf(true),
                    isAllDay = flowOf(false),
                    viewModelScope = viewModel.viewModelScope,
                    isCorpFlow = viewModel.currentAccount.map { account -> account?.passport?.isCorp ?: false }
                )
            )
        }
    }

    private fun updateDraft(
        name: String? = null,
        color: EventColor? = null,
        defaultEventVisibility: EventVisibility? = null,
        defaultEventsDurationMinutes: Long? = null,
        remindUndecided: Boolean? = null,
        isDefault: Boolean? = null,
        busynessStatusUi: BusynessStatusUi? = null,
        showCreateLayerCancelAlertDialog: Boolean? = null,
        showUpdateLayerCancelAlertDialog: Boolean? = null,
        showDeleteLayerBottomSheet: Boolean? = null,
        showApplyNotificationsToEventsDialog: Boolean? = null,
    ) {
        // Edits are ignored while a save is in flight, and also when the state carries no UI
        // draft.
        if (uiState.value is LayerUiState.Loading) return
        val draft = uiState.value.ui ?: return
        // A null argument means "keep the current value", so this helper can only set fields to
        // non-null values.
        val updatedUi = draft.copy(
            name = name ?: draft.name,
            color = color ?: draft.color,
            defaultEventVisibility = defaultEventVisibility ?: draft.defaultEventVisibility,
            defaultEventsDurationMinutes = defaultEventsDurationMinutes
                ?: draft.defaultEventsDurationMinutes,
            remindUndecided = remindUndecided ?: draft.remindUndecided,
            isDefault = isDefault ?: draft.isDefault,
            busynessStatusUi = busynessStatusUi ?: draft.busynessStatusUi,
            showCreateLayerCancelAlertDialog = showCreateLayerCancelAlertDialog
                ?: draft.showCreateLayerCancelAlertDialog,
            showUpdateLayerCancelAlertDialog = showUpdateLayerCancelAlertDialog
                ?: draft.showUpdateLayerCancelAlertDialog,
            showDeleteLayerBottomSheet = showDeleteLayerBottomSheet ?: draft.showDeleteLayerBottomSheet,
            showApplyNotificationsToEventsDialog = showApplyNotificationsToEventsDialog
                ?: draft.showApplyNotificationsToEventsDialog,
        )
        uiState.update { updatedUi }
    }

    private fun saveLayer(applyNotifications: Boolean) {
        // The draft is captured once at launch; later edits are blocked by the Loading state, so
        // the draft sent, reported and stored in Finished or Error is always this snapshot.
        viewModelScope.launch {
            val draft = uiState.value.ui ?: return@launch
            uiState.value = LayerUiState.Loading(draft)
            // Create mode calls createEvent; edit mode calls fetchEvents with the existing id and
            // the applyNotifications flag. Both build their notifications from the reminders
            // holder's current labels.
            runCatching {
                when (val existing = layer) {
                    null -> layerCreateUseCase.createEvent(
                        name = draft.name,
                        color = draft.color.hexColor(config.value),
                        busynessStatus = draft.busynessStatusUi.toBusyPolicy(),
                        defaultEventVisibility = LayerMapper.toCalendarVisibility(draft.defaultEventVisibility),
                        defaultEventsDurationMinutes = draft.defaultEventsDurationMinutes,
                        isDefault = draft.isDefault,
                        notifications = reminders.getLabels().map { it.toReminderModel() },
                        affectsAvailability = null,
                        type = LayerMapper.toCalendarType(draft.type),
                        remindUndecided = draft.remindUndecided,
                        participants = null,
                        feedUrl = null,
                    )

                    else -> layerUpdateUseCase.fetchEvents(
                        id = existing.id,
                        name = draft.name,
                        color = draft.color.hexColor(config.value),
                        applyNotificationsToEvents = applyNotifications,
                        busynessStatus = draft.busynessStatusUi.toBusyPolicy(),
                        defaultEventVisibility = LayerMapper.toCalendarVisibility(draft.defaultEventVisibility),
                        defaultEventsDurationMinutes = draft.defaultEventsDurationMinutes,
                        isDefault = draft.isDefault,
                        notifications = reminders.getLabels().map { it.toReminderModel() },
                        notifyAboutEventChanges = null,
                        type = LayerMapper.toCalendarType(draft.type),
                        remindUndecided = draft.remindUndecided,
                        participants = null,
                        feedUrl = null,
                    )
                }
            }.onFailure { error ->
                LogDispatcher.warn("layer save failed, $error")
                // On failure the draft is kept inside Error and the coroutine stops, so no
                // analytics, refresh or Finished state follows.
                uiState.value = LayerUiState.Error(error, draft)
                return@launch
            }
            // Success analytics: creation reports a layer model built from the draft and reminder
            // labels, and editing reports the original layer.
            if (layer == null) {
                createLayerBottomSheetReportUseCase.onLayerSaved(
                    draft.toLayerModel(
                        notifications = reminders.getLabels(),
                        isDarkMode = config.value,
                    )
                )
            } else {
                editLayerBottomSheetReportUseCase.onLayerEdited(layer)
            }
            // Without an account uid, both the layer refresh and the update publish are skipped,
            // but the state still becomes Finished.
            val uid = currentAccount.value?.passport?.uid
            if (uid != null) {
                // A failed layer refresh is swallowed so that a successful save still reaches
                // Finished.
                runCatching { fetchLayersUseCase.fetch(uid) }
                // Only saves that applied notifications to existing events announce the
                // LayerUpdatedWithApplyNotifications reason.
                if (applyNotifications) {
                    updateCalendarEventsService.publish(
                        EventUpdateSource.UpdateReason.LayerUpdatedWithApplyNotifications,
                    )
                }
            }
            uiState.value = LayerUiState.Finished(draft)
        }
    }

    fun discard() {
        // Hides the update-cancel dialog first, so the draft kept by resetState no longer asks for
        // it.
        updateDraft(showUpdateLayerCancelAlertDialog = false)
        resetState()
    }

    /**
     * Hides the apply-notifications dialog, then saves without applying the changed notifications
     * to existing events.
     */
    fun cancelEdit() {
        updateDraft(showApplyNotificationsToEventsDialog = false)
        saveLayer(false)
    }

    fun onBack() {
        // Create readiness is checked first, then pending edits; each case opens its own
        // confirmation dialog. With nothing to confirm, for example an unchanged edit, the sheet
        // closes at once through resetState.
        when {
            isCreateReady.value -> {
                updateDraft(showCreateLayerCancelAlertDialog = true)
                createLayerBottomSheetReportUseCase.onShowEditCancelDialog()
            }
            canUpdate.value -> {
                updateDraft(showUpdateLayerCancelAlertDialog = true)
                createLayerBottomSheetReportUseCase.onShowEditCancelDialog()
            }
            else -> resetState()
        }
    }

    fun onCancel() {
        updateDraft(showCreateLayerCancelAlertDialog = false)
        createLayerBottomSheetReportUseCase.onHideEditCancelDialog()
    }

    /**
     * If reminders changed, this asks whether to apply them to existing events; otherwise it saves
     * right away without applying.
     */
    fun onRemindersChanged() {
        if (uiState.value is LayerUiState.Loading) return
        if (reminders.hasChanges.value) updateDraft(showApplyNotificationsToEventsDialog = true)
        else saveLayer(false)
    }

    fun setRecurrence(value: BusynessStatusUi) {
        updateDraft(busynessStatusUi = value)
    }

    fun setColor(value: EventColor) {
        updateDraft(color = value)
        // The reported hex value uses the same palette flag that saveLayer uses.
        createLayerBottomSheetReportUseCase.onColorSelected(value.hexColor(config.value))
    }

    fun setReminderOffset(value: Long) {
        updateDraft(defaultEventsDurationMinutes = value)
        // The Long duration is reported as an Int.
        createLayerBottomSheetReportUseCase.onDurationSelected(value.toInt())
    }

    fun onClose() {
        updateDraft(showUpdateLayerCancelAlertDialog = false)
        createLayerBottomSheetReportUseCase.onHideEditCancelDialog()
    }

    fun setNotifications(value: Boolean) {
        updateDraft(isDefault = value)
        createLayerBottomSheetReportUseCase.onUseDefaultToggled(value)
    }

    fun setName(value: String) {
        // The name passes through StringUtils.truncate with a limit of 50 before it is stored in
        // the draft.
        updateDraft(name = StringUtils.truncate(value, 50))
    }

    fun setVisibleOnMap(value: Boolean) {
        updateDraft(remindUndecided = value)
        createLayerBottomSheetReportUseCase.onNotifyUnacceptedToggled(value)
    }

    fun setStyle(value: EventVisibility) {
        updateDraft(defaultEventVisibility = value)
        createLayerBottomSheetReportUseCase.onVisibilitySelected(value)
    }

    fun clearUpdateFlag() {
        updateDraft(showApplyNotificationsToEventsDialog = false)
    }

    /**
     * Saves with applyNotifications set to true, so a successful save with a known uid also
     * publishes the event-update reason.
     */
    fun resetAndSave() {
        updateDraft(showApplyNotificationsToEventsDialog = false)
        saveLayer(true)
    }

    /**
     * Hides the create-cancel dialog before closing the sheet through resetState.
     */
    fun resetAndDiscard() {
        updateDraft(showCreateLayerCancelAlertDialog = false)
        resetState()
    }
}
