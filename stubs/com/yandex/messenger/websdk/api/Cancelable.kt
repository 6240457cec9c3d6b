/* Stand-in for the Messenger web SDK's Cancelable (the maker's SDK, not served): a handle that
 * ends a subscription. Only what the app's chat code calls. */
package com.yandex.messenger.websdk.api

fun interface Cancelable {
    fun cancel()
}
