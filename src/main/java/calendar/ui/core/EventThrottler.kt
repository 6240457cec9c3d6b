package calendar.ui.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** Wraps an action so that calls coming too close after the last run are dropped. */
interface EventThrottler {
    fun throttle(event: () -> Unit): () -> Unit
}

/** A throttler kept across recompositions that runs an action at most once per [intervalMillis]. */
@Composable
fun rememberEventThrottler(intervalMillis: Long): EventThrottler =
    remember(intervalMillis) { IntervalThrottler(intervalMillis) }
