/*
 * Turns a chosen template type into a prefilled event model, reports the choice and opens the
 * event screen, and also hides templates when closed. Marks from the repository are mapped to UI
 * marks, sorted, and held in an eagerly started state flow, so a template build can read their
 * current value synchronously. Each template gets a localized emoji and title and a fixed palette
 * color used to find a matching mark. Its start comes from the selected-day and time-zone flows as
 * they stand at click time.
 */
package app.templates

import androidx.lifecycle.viewModelScope
import app.localization.MonthSymbols
import app.marks.EventColor
import app.templates.EventTemplate as ReminderType
import app.marks.sortedByNameAndOrder
import app.marks.sync.MarksRepository
import app.marks.toMarkUi
import app.strings.TemplatesStrings
import app.time.period.Instant2
import app.time.period.ZoneId
import app.util3.CalendarUtils
import app.util3.EventScreenParams
import calendar.event.CalendarEvent
import calendar.event.EventAvailability
import events.model.EventInitialModel
import flowscope.BaseViewModel
import java.time.DayOfWeek
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import analytics.TemplateTracker as TemplatesReportUseCase
import sdk.dependencies.NavigationRouter
import sdk.dependencies.AnalyticsTrackerWrapper as TooltipHandler

class TemplatesViewModel(
    private val navigationHandler: NavigationRouter,
    private val translationsUseCase: MonthSymbols,
    private val selectedDay: StateFlow<Instant2>,
    private val timeZone: StateFlow<ZoneId>,
    marksRepository: MarksRepository,
    private val templatesDataSource: TemplatesDataStore,
    private val tooltipHandler: TooltipHandler,
    private val templatesReportUseCase: TemplatesReportUseCase,
) : BaseViewModel() {
    /**
     * Collection starts at once from an empty list, so a click before the first marks arrive
     * builds a model with no mark id.
     */
    private val reminders = marksRepository.observeMarks()
        .map { marks ->
            marks
                .map { mark -> mark.toMarkUi(translationsUseCase) }
                .sortedByNameAndOrder()
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The model is built first, reading selectedDay and timeZone at this moment, before tracking
     * and navigation.
     */
    fun onTemplateClick(type: ReminderType) {
        val initialModel = buildReminderTemplate(type)
        templatesReportUseCase.trackTemplateClick(reminderTypeKey(type))
        navigationHandler.navigate(EventScreenParams(initialModel = initialModel))
    }

    /**
     * This when has no else branch, so a new template type must get a key here before it compiles.
     */
    private fun reminderTypeKey(type: ReminderType): String = when (type) {
        ReminderType.BIRTHDAY -> "birthday"
        ReminderType.DOCTOR_APPOINTMENT -> "doctor_appointment"
        ReminderType.DO_NOT_FORGET -> "do_not_forget"
        ReminderType.TRAINING -> "training"
    }

    /**
     * Passing false takes the branch of setTemplatesDisabled that stores the hide time and raises
     * the hide count. The tooltip dismissal and report run only after that preferences edit
     * returns.
     */
    fun onCloseClick() {
        viewModelScope.launch {
            templatesDataSource.setTemplatesDisabled(false)
            tooltipHandler.dismiss()
            templatesReportUseCase.hideTemplates()
        }
    }

    private fun buildReminderTemplate(type: ReminderType): EventInitialModel {
        // Repeating templates repeat every single period: yearly for birthdays and weekly for
        // training.
        val defaultRepetitionInterval = 1L

        val emoji = when (type) {
            ReminderType.BIRTHDAY -> translationsUseCase.getSymbol(TemplatesStrings.BirthdayEmoji)
            ReminderType.DOCTOR_APPOINTMENT -> translationsUseCase.getSymbol(TemplatesStrings.DoctorAppointmentEmoji)
            ReminderType.DO_NOT_FORGET -> translationsUseCase.getSymbol(TemplatesStrings.DoNotForgetEmoji)
            ReminderType.TRAINING -> translationsUseCase.getSymbol(TemplatesStrings.TrainingEmoji)
        }
        val title = when (type) {
            ReminderType.BIRTHDAY -> translationsUseCase.getSymbol(TemplatesStrings.Birthday)
            ReminderType.DOCTOR_APPOINTMENT -> translationsUseCase.getSymbol(TemplatesStrings.DoctorAppointment)
            ReminderType.DO_NOT_FORGET -> translationsUseCase.getSymbol(TemplatesStrings.DoNotForget)
            ReminderType.TRAINING -> translationsUseCase.getSymbol(TemplatesStrings.Training)
        }
        val eventColor = when (type) {
            ReminderType.BIRTHDAY -> EventColor.PINK
            ReminderType.DOCTOR_APPOINTMENT -> EventColor.BLUE
            ReminderType.DO_NOT_FORGET -> EventColor.YELLOW
            ReminderType.TRAINING -> EventColor.GREEN
        }
        // Takes the first mark in sorted order whose palette color matches. For example, with two
        // pink marks the one sorted first wins; with no match the id is null.
        val uiMarkId = reminders.value
            .firstOrNull { it.paletteColor == eventColor }
            ?.markId

        val emojiTitle = "$emoji $title"

        // All-day templates start on the selected day as is. Timed ones pass the selected day and
        // current zone to addHalfHourInZone.
        return when (type) {
            // Birthday and do-not-forget set AVAILABLE explicitly, while the timed templates leave
            // the model's default availability.
            ReminderType.BIRTHDAY -> EventInitialModel(
                title = emojiTitle,
                isAllDay = true,
                start = selectedDay.value,
                uiMarkId = uiMarkId,
                availabilityStatus = EventAvailability.AVAILABLE,
                repetitionRule = CalendarEvent.Repetition(
                    CalendarEvent.RepetitionType.YEARLY,
                    each = defaultRepetitionInterval
                )
            )

            ReminderType.DO_NOT_FORGET -> EventInitialModel(
                title = emojiTitle,
                isAllDay = true,
                start = selectedDay.value,
                availabilityStatus = EventAvailability.AVAILABLE,
                uiMarkId = uiMarkId
            )

            ReminderType.DOCTOR_APPOINTMENT -> EventInitialModel(
                title = emojiTitle,
                start = CalendarUtils.addHalfHourInZone(selectedDay.value, timeZone.value),
                uiMarkId = uiMarkId
            )

            // Training repeats each week on Monday, Wednesday and Friday.
            ReminderType.TRAINING -> EventInitialModel(
                title = emojiTitle,
                start = CalendarUtils.addHalfHourInZone(selectedDay.value, timeZone.value),
                uiMarkId = uiMarkId,
                repetitionRule = CalendarEvent.Repetition(
                    CalendarEvent.RepetitionType.WEEKLY,
                    each = defaultRepetitionInterval,
                    days = setOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY, DayOfWeek.FRIDAY)
                )
            )
        }
    }

    companion object
}
