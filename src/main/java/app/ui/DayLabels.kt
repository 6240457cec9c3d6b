package app.ui

import app.datetime.DateFormats
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.format

/** What a screen reader says for this date's cell. */
fun LocalDate.fullLabel(): String = atStartOfDayIn(TimeZone.UTC).format(DateFormats.semanticLabelFormat)
