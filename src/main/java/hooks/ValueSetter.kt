package hooks

/**
 * Takes a new value from outside, e.g. a push token the platform issued.
 */
fun interface ValueSetter {
    fun set(value: String)
}
