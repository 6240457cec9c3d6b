package storage

/** The string store mobile observability keeps its request state in. */
typealias RawCacheStore = Preferences
