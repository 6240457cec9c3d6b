/*
 * Per-user holiday names for the selected day, paired with the user's uid and email.
 */
package app.availability2

data class AvailabilityUserHolidaysUI(
    val uid: Long?,
    val email: String,
    val names: List<String>
)
