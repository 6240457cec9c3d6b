package app.calendar4

import org.koin.core.KoinApplication

/**
 * The host app's Koin application, kept for the calendar's code that looks up host dependencies.
 */
object KoinHolder {
    lateinit var koinApplication: KoinApplication
        private set

    fun setKoinApplication(koinApplication: KoinApplication) {
        this.koinApplication = koinApplication
    }
}
