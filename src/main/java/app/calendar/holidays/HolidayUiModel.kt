package app.calendar.holidays

import days.DayKind

/** A day's kind (holiday, weekend, working day) as the week header shows it. */
typealias HolidayUiModel = DayKind
