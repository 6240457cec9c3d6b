package app.logging

/** The app-wide log, which passes each line to the planted trees. */
typealias Logger = logging.LogDispatcher
