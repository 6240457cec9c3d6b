/*
 * Holds the import form's whole state as one immutable value: createInitial supplies the defaults
 * for a source, and isReadyToImport checks only the fields the current import method needs.
 */
package app.calendar.layerimport

import app.visibility.EventVisibility
import calendar.layer.EventColor

internal data class ImportLayerState(
    val name: String,
    val color: EventColor,
    val defaultEventVisibility: EventVisibility,
    val busynessStatusUi: BusynessStatusUi,
    val importMethod: ImportMethod,
    val calendarUrlState: CalendarUrlState,
    val destination: CalendarDestination,
    val calendarSource: CalendarSource,
    val instructionText: String,
    val selectedFile: SelectedFile? = null,
    val showCancelAlertDialog: Boolean = false,
    val isLoading: Boolean = false,
    val isImportMethodSelectorVisible: Boolean = true
) {
    /**
     * Recomputed on every read and always false while loading; by link any non-empty url passes,
     * even whitespace, and by file a file must be selected.
     */
    val isReadyToImport: Boolean
        get() {
            return when (importMethod) {
                ImportMethod.BY_LINK -> !isLoading && calendarUrlState.url.isNotEmpty()
                ImportMethod.BY_FILE -> !isLoading && selectedFile != null
            }
        }

    internal companion object {
        /**
         * Starts with file import and no file, so the form is not ready until one is chosen; for
         * APPLE the method selector is hidden, leaving file import in place.
         */
        fun createInitial(calendarSource: CalendarSource, instructionText: String) = ImportLayerState(
            name = "",
            color = EventColor.BLUE,
            defaultEventVisibility = EventVisibility.VISIBILITY_PARTICIPANTS_ONLY,
            busynessStatusUi = BusynessStatusUi.ONLY_ACCEPTED,
            importMethod = ImportMethod.BY_FILE,
            calendarUrlState = CalendarUrlState(),
            destination = CalendarDestination.NewCalendar,
            calendarSource = calendarSource,
            instructionText = instructionText,
            isImportMethodSelectorVisible = calendarSource != CalendarSource.APPLE,
        )
    }
}
