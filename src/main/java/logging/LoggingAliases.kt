package logging

/** The logger that the observability classes are handed: a sink of log lines, errors and events. */
typealias Logger2 = app.telemetry.LogSink

/** The app-wide logger that passes each line on to the planted sinks. */
typealias AppLog = app.logging.Logger2

/** A sink of log lines, errors and analytics events, as handed to the log-link fetcher. */
typealias Logger = app.telemetry.LogSink

/** The app-wide log, which passes each line to the planted trees. */
typealias TimberLog = LogDispatcher
