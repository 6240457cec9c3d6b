/*
 * Holds one meeting room's details as an immutable data class; only officeId, email and
 * availability are required, while every other attribute is nullable and may be absent.
 */
package app.meetingroom

data class MeetingRoomInfo(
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
    val availability: RoomAvailability,
)
