package app.events.viewmodel

import app.datetime.DateFormats
import app.localization.LocalizedString
import app.localization.MonthSymbols
import app.time.period.CalendarDate
import java.time.DayOfWeek

public fun CalendarDate.formatDayTitle(translationsUseCase: MonthSymbols): String {
    // No separator is added between the weekday name and the date, so any spacing has to come from
    // the symbol text or the formatter.
    return "${dayOfWeek.weekdayName(translationsUseCase)}${DateFormats.formatDate(this)}"
}

public fun DayOfWeek.weekdayName(translationsUseCase: MonthSymbols): String {
    return translationsUseCase.getSymbol(
        when (this) {
            DayOfWeek.MONDAY -> LocalizedString.MONDAY
            DayOfWeek.TUESDAY -> LocalizedString.TUESDAY
            DayOfWeek.WEDNESDAY -> LocalizedString.WEDNESDAY
            DayOfWeek.THURSDAY -> LocalizedString.THURSDAY
            DayOfWeek.FRIDAY -> LocalizedString.FRIDAY
            DayOfWeek.SATURDAY -> LocalizedString.SATURDAY
            DayOfWeek.SUNDAY -> LocalizedString.SUNDAY
        },
    )
}
