package timing

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds as secondsOf

/** A span of time given in whole seconds. */
fun timeSpan(seconds: Long): Duration = seconds.secondsOf
