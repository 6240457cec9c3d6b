package logs

/** The host's logger that mobile observability is started with: a sink of log lines, errors and events. */
typealias Logger2 = app.telemetry.LogSink
