package util

/** For write-only properties: reading one always throws. */
fun unsupportedGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")
