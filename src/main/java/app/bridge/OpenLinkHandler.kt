/*
 * Turns each opened link into a CopyText event on the shared AppState, passing the string
 * unchanged.
 */
package app.bridge

import app.links.LinkHandler
import app.network2.AppEvent
import app.network2.AppState

class OpenLinkHandler(
        private val config: AppState
) : LinkHandler {

    override fun openLink(link: String) {
        config.emitEvent(AppEvent.CopyText(link))
    }
}
