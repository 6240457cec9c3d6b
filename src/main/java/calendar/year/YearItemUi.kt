/*
 * Holds one year's list of months and a flag marking the current year.
 */
package calendar.year

import app.calendar.month.MonthItemUi

internal data class YearItemUi(val year: Int, val months: List<MonthItemUi>, val isCurrentYear: Boolean)
