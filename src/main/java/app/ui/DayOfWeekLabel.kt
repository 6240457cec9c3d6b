package app.ui

import androidx.compose.runtime.Composable
import calendar.ui.core.shortLabel
import kotlinx.datetime.DayOfWeek

/** The weekday's short name over a day's cell. */
@Composable
fun dayOfWeekLabel(dayOfWeek: DayOfWeek): String = dayOfWeek.shortLabel()
