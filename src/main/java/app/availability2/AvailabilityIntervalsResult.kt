package app.availability2

import kotlinx.datetime.Instant

/** What the meeting-time finder hands back on save: the chosen meeting time (the state's saveInterval). */
typealias AvailabilityIntervalsResult = ClosedRange<Instant>
