package paging

import kotlinx.datetime.LocalDate

/**
 * The week pages' index of the week holding [date]: weeks counted from the one of 1970-01-01, the
 * numbering of fullschedule.weekStartFor (page k is the week holding the epoch's day 7k).
 */
fun pageIndexOf(date: LocalDate): Int {
    val monday = date.toEpochDays() - date.dayOfWeek.ordinal
    return Math.floorDiv(monday + 3, 7)
}
