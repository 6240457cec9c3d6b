package checks

/** For write-only properties: reading one always throws. */
fun noGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")

/** Throws IllegalArgumentException with [message]; usable where a value is expected. */
fun fail(message: String? = null): Nothing = throw IllegalArgumentException(message)
