/*
 * Holds either the meeting-room repetition info with its updated repetition, or Empty when there
 * is none.
 */
package app.lordania

import app.meetingroom.MeetingRoomRepetitionInfo
import calendar.event.CalendarEvent

sealed class RepeatState {

	data class Available(
		val meetingRoomRepetitionInfo: MeetingRoomRepetitionInfo,
		val updatedRepeatOption: CalendarEvent.Repetition
	) : RepeatState()

	data object Empty : RepeatState()
}
