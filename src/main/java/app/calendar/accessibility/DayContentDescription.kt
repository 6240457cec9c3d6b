package app.calendar.accessibility

import app.ui.fullLabel
import kotlinx.datetime.LocalDate

/** What a screen reader says for a day's cell in a week header. */
fun dayContentDescription(day: LocalDate): String = day.fullLabel()
