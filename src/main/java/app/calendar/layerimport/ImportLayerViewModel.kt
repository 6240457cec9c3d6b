/*
 * Keeps the sheet's whole form in one state flow that every handler changes by copy, and reports
 * each step to the import analytics as it goes. Import reads a snapshot of the form, builds a
 * layer config from it and the reminder holder, and hands it to the file or link use case
 * according to the method; success and failure both clear the loading flag. One-shot outcomes go
 * through a small shared flow, and closing with entered data first raises a confirmation dialog
 * whose answer decides whether Close is emitted.
 */
package app.calendar.layerimport

import androidx.lifecycle.viewModelScope
import app.analytics.calendar.ImportEvents
import app.calendar.importer.CalendarFileImportUseCase
import app.calendar.importer.CalendarUrlException
import app.calendar.importer.CalendarUrlImportUseCase
import app.eventtime.toReminderModel
import app.localization.MonthSymbols
import app.strings.LayersText
import app.ui.factory.ComponentFactory
import app.ui.factory.RemindersHolder
import app.ui.factory.RemindersHolderDependencies
import app.visibility.EventVisibility
import busy.CalendarLayerConfig
import calendar.refresh.EventUpdateSource
import calendar.layer.EventColor
import calendar.layer.LayerMapper
import calendar.layer.hexColor
import flowscope.BaseViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.LogDispatcher
import reminder.Reminder

/**
 * The import sheet's model: the calendar's source, method (file or link), destination and the
 * new calendar's settings; importing sends them to the file or link use case, which saves the
 * imported calendar. A success syncs the events and emits NavigateToCalendar, closing emits Close.
 */
internal class ImportLayerViewModel(
    calendarSource: CalendarSource,
    private val fileImportUseCase: CalendarFileImportUseCase,
    private val urlImportUseCase: CalendarUrlImportUseCase,
    private val importEvents: ImportEvents,
    private val translationsUseCase: MonthSymbols,
    remindersBuilder: ComponentFactory,
    private val updateCalendarEventsService: EventUpdateSource,
) : BaseViewModel() {

    /**
     * The first instruction text is computed for the file method.
     */
    private val mutableState = MutableStateFlow(
        ImportLayerState.createInitial(calendarSource, instructionText(calendarSource, ImportMethod.BY_FILE))
    )
    val state = mutableState.asStateFlow()

    /**
     * With three extra slots and drop-oldest, tryEmit never fails and emit never suspends; if more
     * than three outcomes wait on a slow collector, the oldest is lost.
     */
    private val events = MutableSharedFlow<ImportEvent>(
        extraBufferCapacity = 3,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventFlow = events.asSharedFlow()

    /** A new calendar starts with one push reminder, as a new layer does. */
    val remindersHolder: RemindersHolder = remindersBuilder.create(
        RemindersHolderDependencies(
            innerReminders = flowOf(emptyList<Reminder>()),
            notificationsCanEdit = flowOf(true),
            isAllDay = flowOf(false),
            viewModelScope = viewModelScope,
            isCorpFlow = flowOf(false),
        )
    ).apply { appendPushReminder() }

    init {
        // Reported once per view model, with whatever method the initial state holds.
        importEvents.onCalendarScreenViewed(calendarSource, state.value.importMethod)
    }

    /**
     * Lets the sheet read the in-flight import flag without collecting state.
     */
    fun isLoading(): Boolean = state.value.isLoading

    fun onCalendarNameChange(name: String) = mutableState.update { it.copy(name = name) }

    fun onColorChange(color: EventColor) = mutableState.update { it.copy(color = color) }

    fun onVisibilityChange(visibility: EventVisibility) =
        mutableState.update { it.copy(defaultEventVisibility = visibility) }

    fun onAvailabilityChange(status: BusynessStatusUi) = mutableState.update { it.copy(busynessStatusUi = status) }

    fun onDestinationChange(destination: CalendarDestination) =
        mutableState.update { it.copy(destination = destination) }

    /** The instructions follow the method: each source has a file and a link text. */
    fun onImportMethodChange(method: ImportMethod) {
        val previous = state.value.importMethod
        // Picking the current method again reports nothing and leaves the text as it is.
        if (previous == method) return
        importEvents.onImportMethodSwitched(previous, method)
        mutableState.update {
            // The text is rebuilt from the state's own source inside update, so it always matches
            // the method stored with it.
            it.copy(importMethod = method, instructionText = instructionText(it.calendarSource, method))
        }
    }

    fun onChooseFileClick() = importEvents.onFileSelectionInitiated()

    fun onFileSelected(uri: String, name: String) {
        // The extension is what follows the last dot, so "team.ics" gives "ics" and a name without
        // a dot gives an empty string; the size comes from java.io.File on the given string.
        importEvents.onFileSelected(java.io.File(uri).length(), name.substringAfterLast('.', ""))
        mutableState.update { it.copy(selectedFile = SelectedFile(uri, name)) }
    }

    fun onRemoveFileClick() = mutableState.update { it.copy(selectedFile = null) }

    /** A new link clears the error shown for the last one. */
    fun onUrlChange(url: String) {
        importEvents.onLinkInputChanged(url.length, LINK_SCHEMES.any { url.startsWith(it, ignoreCase = true) })
        mutableState.update { it.copy(calendarUrlState = CalendarUrlState(url)) }
    }

    fun onImportClick() {
        // The form is captured once; edits made while the import runs do not reach this request.
        val current = state.value
        importEvents.onImportStarted(current.importMethod, targetCalendar(current.destination))
        // Loading is set before launching, and both the success and the failure branch turn it
        // off.
        mutableState.update { it.copy(isLoading = true) }
        // Wall-clock start, so the completion report gives the milliseconds elapsed since the
        // click.
        val startedAt = System.currentTimeMillis()
        viewModelScope.launch {
            runCatching {
                // The config is built inside runCatching, so a failure while reading reminder
                // labels also lands in onFailure.
                val config = CalendarLayerConfig(
                    reference = current.destination.toLayerReference(),
                    name = current.name,
                    color = current.color.hexColor(false),
                    notifications = remindersHolder.getLabels().map { it.toReminderModel() },
                    defaultEventVisibility = LayerMapper.toCalendarVisibility(current.defaultEventVisibility),
                    busynessStatus = current.busynessStatusUi.toBusyPolicy(),
                )
                when (current.importMethod) {
                    // With no file selected, the use case receives an empty string as the URI.
                    ImportMethod.BY_FILE -> fileImportUseCase.importFromFile(current.selectedFile?.uri.orEmpty(), config)
                    ImportMethod.BY_LINK -> urlImportUseCase.importFromUrl(current.calendarUrlState.url, config)
                }
            }.onSuccess {
                importEvents.onImportCompleted(System.currentTimeMillis() - startedAt)
                mutableState.update { it.copy(isLoading = false) }
                // The new calendar's events reach the calendar tab through a sync, as after a layer's edit.
                updateCalendarEventsService.publish(EventUpdateSource.UpdateReason.LayerUpdatedWithApplyNotifications)
                events.emit(ImportEvent.NavigateToCalendar)
            }.onFailure { error ->
                LogDispatcher.warn("calendar import failed, $error")
                importEvents.onImportFailed(error::class.simpleName.orEmpty(), current.importMethod)
                // Only a CalendarUrlException gets a message; any other error sets the link's
                // message to null, clearing an earlier one.
                val urlError = (error as? CalendarUrlException)
                    ?.let { translationsUseCase.getSymbol(LayersText.ImportLayerUrlError) }
                mutableState.update {
                    it.copy(isLoading = false, calendarUrlState = it.calendarUrlState.copy(errorMessage = urlError))
                }
            }
        }
    }

    /** Closing asks first once a file, a link or a name has been given. */
    fun onCloseClick() {
        val current = state.value
        // The dialog flag is set only here; onDismissConfirm clears it and closes, while
        // onDismissCancel and onDismissDialogClose only clear it.
        if (current.selectedFile != null || current.calendarUrlState.url.isNotEmpty() || current.name.isNotEmpty()) {
            importEvents.onExitConfirmationShown()
            mutableState.update { it.copy(showCancelAlertDialog = true) }
        } else {
            events.tryEmit(ImportEvent.Close)
        }
    }

    fun onDismissConfirm() {
        mutableState.update { it.copy(showCancelAlertDialog = false) }
        events.tryEmit(ImportEvent.Close)
    }

    fun onDismissCancel() = mutableState.update { it.copy(showCancelAlertDialog = false) }

    fun onDismissDialogClose() = onDismissCancel()

    /**
     * Labels for the import-start analytics; the when covers both destination kinds, so a new kind
     * needs a label here before the code compiles.
     */
    private fun targetCalendar(destination: CalendarDestination) = when (destination) {
        is CalendarDestination.ExistingCalendar -> "existing"
        is CalendarDestination.NewCalendar -> "new"
    }

    /**
     * Two methods by four sources pick one of eight text keys; with no else branch, a new source
     * or method fails to compile until it has its key.
     */
    private fun instructionText(source: CalendarSource, method: ImportMethod): String =
        translationsUseCase.getSymbol(
            when (method) {
                ImportMethod.BY_FILE -> when (source) {
                    CalendarSource.GOOGLE -> LayersText.ImportByFileInstructionGoogleMd
                    CalendarSource.MAIL -> LayersText.ImportByFileInstructionMailMd
                    CalendarSource.APPLE -> LayersText.ImportByFileInstructionAppleMd
                    CalendarSource.OTHER -> LayersText.ImportByFileInstructionOtherMd
                }
                ImportMethod.BY_LINK -> when (source) {
                    CalendarSource.GOOGLE -> LayersText.ImportByLinkInstructionGoogleMd
                    CalendarSource.MAIL -> LayersText.ImportByLinkInstructionMailMd
                    CalendarSource.APPLE -> LayersText.ImportByLinkInstructionAppleMd
                    CalendarSource.OTHER -> LayersText.ImportByLinkInstructionOtherMd
                }
            }
        )

    companion object {
        // Used only for the analytics flag in onUrlChange; the import itself does not check the
        // scheme.
        private val LINK_SCHEMES = listOf("http://", "https://", "webcal://")
    }
}
