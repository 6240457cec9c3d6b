package app.time4

import kotlin.time.Instant as h_2
import java.time.Instant

/** Converts the Java [Instant] to an [h_2] from its epoch seconds and nanoseconds. */
internal fun Instant.toTimestamp(): h_2 =
    h_2.fromEpochSeconds(epochSecond, nano)
