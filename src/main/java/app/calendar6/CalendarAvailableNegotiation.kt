/*
 * Bundles a name and email with an optional RoomType and office IDs.
 */
package app.calendar6

import quanotor.QuanoTor

data class CalendarAvailableNegotiation(
    val name: String,
    val email: String,
    val type: QuanoTor<RoomType>?,
    val officeId: Long,
    val officeStaffId: Long?
)
