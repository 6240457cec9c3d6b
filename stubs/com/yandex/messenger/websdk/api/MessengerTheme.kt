/* Stand-in for the Messenger web SDK's MessengerTheme (the maker's SDK, not served): the chat's
 * colour theme. Only what the app's chat code calls. */
package com.yandex.messenger.websdk.api

enum class MessengerTheme {
    LIGHT,
    DARK;

    companion object a_2 {
        /** Theme forced on every chat by the host app; null keeps the light default. */
        @JvmField
        var b: MessengerTheme? = null
    }
}
