package app.ui

import app.datetime.DateFormats
import app.time.period.formatWith
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn

/** What a screen reader says for this date's cell. */
fun LocalDate.fullLabel(): String = atStartOfDayIn(TimeZone.UTC).formatWith(DateFormats.semanticLabelFormat)
