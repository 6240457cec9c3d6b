/*
 * Closed set of places a router can send the user, each carrying the login properties it needs;
 * MailGimap also carries a preselected account that may be null.
 */
package com.yandex.passport.internal.ui.router

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.properties.LoginProperties

sealed interface RouterDestination {
    data class AuthInWebView(
        val loginProperties: LoginProperties
    ) : RouterDestination

    data class MailGimap(
        val loginProperties: LoginProperties,
        val selectedAccount: MasterAccount?
    ) : RouterDestination

    data class Bouncer(
        val loginProperties: LoginProperties,
    ) : RouterDestination
}
