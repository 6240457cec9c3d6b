/*
 * Requires email and OrganizationScope membership; name, login and tz are nullable.
 */
package app.calendar6

data class CalendarUserInfo(
    val name: String?,
    val email: String,
    val login: String?,
    val tz: String?,
    val membership: OrganizationScope
)
