package app.time4

import kotlin.time.Instant as KotlinInstant
import java.time.Instant

/** Converts the Java [Instant] to a [KotlinInstant] from its epoch seconds and nanoseconds. */
internal fun Instant.toTimestamp(): KotlinInstant =
    KotlinInstant.fromEpochSeconds(epochSecond, nano)
