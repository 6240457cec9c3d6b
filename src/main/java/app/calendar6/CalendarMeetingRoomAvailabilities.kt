/*
 * Pairs an email with nullable availability status, due instant and available-repetitions value.
 */
package app.calendar6

import app.time.period.Instant2
import quanotor.QuanoTor

data class CalendarMeetingRoomAvailabilities(
    val email: String,
    val availability: QuanoTor<AvailabilityStatus>?,
    val dueDate: Instant2?,
    val availableRepetitions: Long?
)
