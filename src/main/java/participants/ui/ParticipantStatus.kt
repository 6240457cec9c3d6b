package participants.ui

/** A participant's answer as the participant tag shows it: no badge, declined, accepted, or not known yet. */
enum class ParticipantDecision { Default, Busy, Accepted, Unknown }

/** A participant's availability at the event's time as the participant tag colours it. */
enum class ParticipantAvailability { Busy, Maybe, Available }
