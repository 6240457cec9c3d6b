/*
 * Builds the starting state for the event repeat screen. RepeatState.create takes a start instant,
 * an optional existing repetition type and a time zone, and returns a Ui value with weekly
 * options, an end date a fixed number of months after the start, and two localized month labels.
 * Both labels are read from the start date in the given zone: one uses its day of month, the other
 * its week within the month.
 */
package eventrepeat

import app.localization.MonthSymbols
import app.strings.RepeatStrings
import app.util.format
import calendar.event.CalendarEvent.RepetitionType
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

sealed class RepeatState {
    data class Ui(
        val options: EventRepeatOptionsUi,
        val description: String,
        val monthUntilDateTitle: String,
        val everySomeDayTitle: String
    ) : RepeatState() {
        override val ui: Ui
            get() = this
    }

    /**
     * Nullable in the base type, but Ui returns itself, so every existing state has a non-null ui.
     * requireUi relies on the same fact that Ui is the only subclass.
     */
    abstract val ui: Ui?

    fun requireUi(): Ui = when (this) {
        is Ui -> this
    }

    companion object {
        private fun buildWeekOfMonthLabel(
            localDate: Instant,
            timeZone: TimeZone,
            translations: MonthSymbols
        ): String {
            // The instant is converted in the given zone, so the same instant can land on another
            // day, and so another week, in a different zone. The week number maps days 1–7 to 1
            // and 8–14 to 2. For example, day 15 gives (15 − 1) / 7 + 1 = 3, and day 29 gives 5.
            val monthRelatedDate = localDate.toLocalDateTime(timeZone)

            // 1-based number of the week within the month
            val monthWeek = (monthRelatedDate.dayOfMonth - 1) / 7 + 1
            // When forMonth gives null for the month, no symbol is looked up and the pattern falls
            // back to an empty string.
            val monthAbbreviation =
                forMonth(monthRelatedDate.month)?.let { translations.getSymbol(it) }
            return (monthAbbreviation ?: "").format(monthWeek.toString())
        }

        private fun buildMonthDayLabel(
            localDate: Instant,
            translations: MonthSymbols,
            timeZone: TimeZone
        ): String {
            val dayOfMonth = localDate.toLocalDateTime(timeZone).dayOfMonth
            return translations.getSymbol(RepeatStrings.RepeatMonthEveryDate).format(dayOfMonth.toString())
        }

        fun create(
            startDate: Instant,
            repetitionType: RepetitionType?,
            translationsUseCase: MonthSymbols,
            timeZone: TimeZone
        ): RepeatState {
            // The interval type always starts as WEEKLY and the days always start as the current
            // weekday, whatever repetitionType is. repetitionType only decides how many calendar
            // months after the start the end date lies, added in timeZone.
            val defaultState = Ui(
                options = EventRepeatOptionsUi(
                    intervalType = EventIntervalTypeUi.WEEKLY,
                    startDate = startDate,
                    endDateUtcTimestamp = startDate.plus(
                        DateTimePeriod(
                            months = when (repetitionType) {
                                null -> 3
                                RepetitionType.DAILY -> 1
                                RepetitionType.WEEKLY -> 3
                                RepetitionType.MONTHLY_NUMBER,
                                RepetitionType.MONTHLY_DAY_WEEKNO -> 12

                                // Five years, written as 60 because the period is built from
                                // months only.
                                RepetitionType.YEARLY -> 12 * 5
                            }
                        ),
                        timeZone
                    ),
                    each = 1,
                    days = setOf(
                        Clock.System.toDayOfWeek(timeZone)
                    ),
                    isDueDateEnabled = false,
                    monthRepeatType = EventMonthRepeatTypeUi.IN_MONTH_DATE
                ),
                monthUntilDateTitle = buildMonthDayLabel(startDate, translationsUseCase, timeZone),
                everySomeDayTitle = buildWeekOfMonthLabel(startDate, timeZone, translationsUseCase),
                description = "",
            )
            return defaultState
        }
    }
}
