package calendar.availability

import app.time.period.Instant2

/** A stretch of time offered for the meeting: a free slot's start and end. */
typealias AvailabilityInterval = ClosedRange<Instant2>
