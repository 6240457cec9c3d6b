/*
 * Wraps each URL in an OpenLink event and hands it to the injected callback.
 */
package app.bridge

import app.links.UrlHandler
import app.network2.AppEvent

class OpenUrlHandler(
        private val processEvent: (AppEvent) -> Unit
) : UrlHandler {

    override fun openUrl(url: String) {
        processEvent(AppEvent.OpenLink(url))
    }
}
