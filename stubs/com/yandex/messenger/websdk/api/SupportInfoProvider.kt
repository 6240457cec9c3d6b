/* Stand-in for the Messenger web SDK's SupportInfoProvider (the maker's SDK, not served): the host
 * app's environment for support and the log files it sends to support. Only what the app's chat
 * code calls. */
package com.yandex.messenger.websdk.api

interface SupportInfoProvider {
    /** Environment values shown to support. */
    fun a(): Map<String, Any?>

    /**
     * Asks for the log files to send; the callback gets their paths and a completion that takes
     * the error, or null once they are sent.
     */
    fun b(callback: (List<String>, (Throwable?) -> Unit) -> Unit)
}
