/*
 * Resolves the foreground web view manager from the component on construction.
 */
package mibevel

import app.messenger.ChatComponent

class ManagerHolder(component: ChatComponent) {
    private val manager = component.foregroundWebViewManager()
}
