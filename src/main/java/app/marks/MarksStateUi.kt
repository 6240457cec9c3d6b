/*
 * Holds the marks screen state: the event, its available, current and selected marks, event
 * details, layer look and dialog and bottom-sheet flags. Derived values are computed once at
 * construction from start, end and timeZone: hour labels first, then the event position that
 * depends on them. createDefault gives an initial creating-mode state with no event or marks.
 */
package app.marks

import app.localization.MonthSymbols
import app.strings.CalendarText
import app.strings.MarksText
import app.util3.DecisionStatus
import app.util3.EditingLevel
import calendar.event.CalendarEvent
import calendar.layer.EventColor
import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

data class MarksStateUi(
    val originalEvent: CalendarEvent?,

    val marks: List<MarkUi>,
    val eventMark: MarkUi?,
    val selectedMark: MarkUi?,

    val eventTitle: String,
    val eventLocation: String,

    val start: Instant,
    val end: Instant,
    val isAllDay: Boolean,
    val timeZone: TimeZone,

    val userDecisionStatus: DecisionStatus,

    val layerPalette: EventColor,
    val isMultiLayers: Boolean,
    val layerName: String,

    val previewTitle: String,

    val isSavedEventMark: Boolean,
    val editMode: EditingLevel,
    val showUpdateAlertDialog: Boolean,
    val saveAlertDialogTitle: String,
    val applyToFutureText: String,

    val showChangeEventMarkBottomSheet: Boolean,
    val showChangeMarksBottomSheet: Boolean,
) {
    /**
     * Must stay above position, which reads these labels during initialization.
     */
    val hourLabels: List<String> = buildHourLabels(start, end, timeZone)
    /**
     * E.g. a 10:20 start gets labels 10:00 and 11:00 and scale 90, so offset is (620 − 585) / 90 ≈
     * 0.39.
     */
    val position: EventSizeParams = computePosition(start, end, timeZone, hourLabels)
    /**
     * A 23h59m timed event is not multi-day; exactly 24 hours is.
     */
    val isMultiDay = isAllDay || (end - start) >= 1.days
    /**
     * Compared with ==, so it is also true when only one of the two is null.
     */
    val isMarkChanged = eventMark != selectedMark
    val isNotEditing: Boolean = editMode == EditingLevel.NOT_EDITING
    val isCreating: Boolean = editMode == EditingLevel.CREATING

    companion object {
        /**
         * Start and end read the clock separately, so end can be marginally after start.
         */
        fun createDefault(translationsUseCase: MonthSymbols) = MarksStateUi(
            originalEvent = null,
            marks = emptyList(),
            eventMark = null,
            selectedMark = null,
            eventTitle = translationsUseCase.getSymbol(CalendarText.WITHOUT_NAME),
            eventLocation = "",
            start = Clock.System.now(),
            end = Clock.System.now(),
            isAllDay = false,
            timeZone = TimeZone.currentSystemDefault(),
            userDecisionStatus = DecisionStatus.UNDECIDED,
            layerPalette = EventColor.CUSTOM_COLOR,
            isMultiLayers = false,
            layerName = "",
            previewTitle = "",
            isSavedEventMark = false,
            editMode = EditingLevel.CREATING,
            showUpdateAlertDialog = false,
            saveAlertDialogTitle = translationsUseCase.getSymbol(MarksText.SaveEventMarkAlertDialog),
            applyToFutureText = translationsUseCase.getSymbol(CalendarText.ALL),
            showChangeEventMarkBottomSheet = false,
            showChangeMarksBottomSheet = false,
        )
    }
}
