/*
 * Describes one meeting room: only office ID and email are required, while naming, contact,
 * equipment counts or flags, floor, location names and time-zone offset are all nullable.
 */
package app.calendar6

data class CalendarMeetingRoomInfo(
    val officeId: Long,
    val name: String?,
    val alterName: String?,
    val email: String,
    val phone: String?,
    val video: String?,
    val description: String?,
    val seats: Long?,
    val capacity: Long?,
    val voiceConferencing: Boolean?,
    val projector: Long?,
    val lcdPanel: Long?,
    val markerBoard: Boolean?,
    val desk: Boolean?,
    val guestWifi: Boolean?,
    val floor: Long?,
    val active: Boolean?,
    val resourceType: String?,
    val cityName: String?,
    val officeName: String?,
    val tzOffset: Long?
)
