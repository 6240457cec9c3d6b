/*
 * Turns each opened URI into a ShareFile event emitted through AppState, with the string passed as
 * is.
 */
package app.bridge

import app.links.UriHandler
import app.network2.AppEvent
import app.network2.AppState

class OpenUriHandler(
        private val config: AppState
) : UriHandler {

    override fun openUri(uri: String) {
        config.emitEvent(AppEvent.ShareFile(uri))
    }
}
