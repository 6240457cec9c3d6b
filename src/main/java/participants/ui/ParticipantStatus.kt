package participants.ui

import app.participants.GuestsState

/** A participant's answer as the participant tag shows it: no badge, declined, accepted, or not known yet. */
enum class ParticipantDecision { Default, Busy, Accepted, Unknown }

/** A participant's availability at the event's time as the participant tag colours it. */
enum class ParticipantAvailability { Busy, Maybe, Available }

/** The name shown on a participant's tag: the name when known, else the e-mail. */
internal fun GuestsState.User.participantName(): String = name?.takeIf { it.isNotBlank() } ?: eMail

/** No answer shows no badge; a declined answer shows the danger badge; maybe and undecided show the unknown one. */
internal fun GuestsState.GuestDecision?.toResponseStatus(): ParticipantDecision = when (this) {
    null -> ParticipantDecision.Default
    GuestsState.GuestDecision.Yes -> ParticipantDecision.Accepted
    GuestsState.GuestDecision.No -> ParticipantDecision.Busy
    GuestsState.GuestDecision.Maybe, GuestsState.GuestDecision.Undecided -> ParticipantDecision.Unknown
}

/** An unknown availability counts as available, so only a known busy time colours the tag. */
internal fun GuestsState.Availability?.toAvailability(): ParticipantAvailability = when (this) {
    GuestsState.Availability.Busy -> ParticipantAvailability.Busy
    GuestsState.Availability.Maybe -> ParticipantAvailability.Maybe
    GuestsState.Availability.Available, GuestsState.Availability.Unknown, null -> ParticipantAvailability.Available
}
