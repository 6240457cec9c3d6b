/*
 * Turns guest availability and participant requirement into localized strings for display. Each
 * branch picks a string resource, and getString resolves it inside composition, so both functions
 * must be called from a composable.
 */
package participants.ui

import androidx.compose.runtime.Composable
import app.participants.GuestsState.Availability
import calendar.ui.core.getString
import app.strings.CalendarText
import app.strings.ParticipantsStrings

@Composable
internal fun Availability.availabilityLabel(): String = when (this) {
    Availability.Available -> CalendarText.USER_AVAILABILITY_STATUS_AVAILABLE
    Availability.Maybe -> CalendarText.USER_AVAILABILITY_STATUS_MAYBE
    Availability.Busy -> CalendarText.USER_AVAILABILITY_STATUS_BUSY
    // Unknown shows the same label as Available.
    Availability.Unknown -> CalendarText.USER_AVAILABILITY_STATUS_AVAILABLE
}.getString()

@Composable
internal fun ParticipantRequirement.headerText() = when (this) {
    ParticipantRequirement.Required -> ParticipantsStrings.Participants
    ParticipantRequirement.Optional -> ParticipantsStrings.OptionalParticipants
    // Every requirement maps to its own header string.
    ParticipantRequirement.Moderator -> ParticipantsStrings.Moderators
}.getString()
