/* Stand-in for the Messenger web SDK's MibeVelNavigationInterceptor (the maker's SDK, not served):
 * told when the chat page leaves or reaches its root. Only what the app's chat code calls. */
package com.yandex.messenger.websdk.api

interface MibeVelNavigationInterceptor {
    /** The page left the root path. */
    fun b()

    /** The page is at the root path. */
    fun d()
}
