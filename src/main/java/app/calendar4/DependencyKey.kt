package app.calendar4

/**
 * A dependency the SDK takes from its host, keyed by name (the Koin qualifier it is bound under).
 */
abstract class DependencyKey(val name: String)
