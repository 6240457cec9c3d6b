/*
 * Lists the actions a caller can take for a URL; some actions carry a URL or an error message.
 */
package com.yandex.passport.sloth.url

sealed class UrlAction {

    object Proceed : UrlAction()

    object Skip : UrlAction()

    object Retry : UrlAction()

    object Refresh : UrlAction()

    object Finish : UrlAction()

    data class RedirectUrlCommand(val url: String) : UrlAction()

    data class ExternalUrl(val url: String, val cancel: Boolean) : UrlAction()

    data class ShowErrorAndClose(val error: String?) : UrlAction()
}
