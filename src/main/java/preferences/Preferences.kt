package preferences

/** The observability classes' string store, read and written by key. */
typealias Preferences = storage.Preferences
