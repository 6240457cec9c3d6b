package services

import app.di5.SdkInitializer
import app.mapcall.MapSink
import keys.SelectionKey

/**
 * Reports the opening of a screen, as the screen openers in analytics3 do for the others: only the
 * event name is sent.
 */
class ScreenOpenReport(private val analytics: MapSink, private val event: String) {
    fun execute() {
        analytics.send(event)
    }
}

/** The report of the time zone selection list, sent through the SDK's analytics sink. */
fun serviceFor(key: SelectionKey): ScreenOpenReport =
    ScreenOpenReport(SdkInitializer.getInstance().koin.get<MapSink>(), key.EVENT)
