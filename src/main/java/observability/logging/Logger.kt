package observability.logging

/** The log sink mobile observability writes through. */
typealias Logger = app.telemetry.LogSink
