/*
 * Takes the provider hub and manager holder from the chat component once, at construction.
 */
package chat.web

import app.messenger.ChatComponent
import mibevel.ManagerHolder

class ChatComponentBinding(private val component: ChatComponent) {

    private val hub: ProviderHub = component.providerHub()

    private val context: ManagerHolder = component.managerHolder()

}
