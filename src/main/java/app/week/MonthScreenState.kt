/*
 * Holds a list density mode and an optional error message that defaults to null.
 */
package app.week

import display.model.ListDensity

data class MonthScreenState(
    val mode: ListDensity,
    val errorMessage: String? = null
)
