package app.sdk

/**
 * How the calendar SDK was built: a production build talks to the production API without debug
 * logging.
 */
object BuildConfig {
    const val IS_PRODUCTION: Boolean = true
}
