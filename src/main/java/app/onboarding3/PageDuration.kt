/*
 * Models a page's duration as either a millisecond count, defaulting to 5000, or Static.
 */
package app.onboarding3

sealed interface PageDuration {
    @JvmInline
    value class Value(val durationInMillis: Long) : PageDuration {
        companion object {
            val DEFAULT = Value(durationInMillis = 5000L)
        }
    }

    data object Static : PageDuration
}
