/*
 * Pairs an access token with the passport account it belongs to.
 */
package calendar

data class CalendarAccount(
    val token: String,
    val passport: CalendarPassportAccount
)
