package app.calendar.importer

/**
 * Exception thrown when the file path for a calendar import is empty or the file does not exist.
 */
class ImportException(message: String) : Exception(message)
