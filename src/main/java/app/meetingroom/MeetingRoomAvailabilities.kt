/*
 * Room availability keyed by email, with an optional due date and repetition count.
 */
package app.meetingroom

import app.time.period.Instant2

internal data class MeetingRoomAvailabilities(
    val email: String,
    val availability: RoomAvailability,
    val dueDate: Instant2?,
    val availableRepetitions: Long?,
)
