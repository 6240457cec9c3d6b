package app.time.format

/** The names of the twelve months, January first, as a date format prints them. */
typealias MonthList = kotlinx.datetime.format.MonthNames
