package app.mapcall

/** Reports that the app has started. */
interface StartupLogger {
    fun logStartup()
}
