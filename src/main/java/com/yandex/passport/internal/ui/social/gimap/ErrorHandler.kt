package com.yandex.passport.internal.ui.social.gimap

import com.yandex.passport.api.ClientInfo

/**
 * The mail provider a mail-server (IMAP) login turned out to belong to: the backend names it in
 * "provider" when the address must sign in through that provider instead.
 */
enum class ErrorHandler(val clientInfo: ClientInfo) {
    GOOGLE(ClientInfo.GOOGLE),
    MICROSOFT(ClientInfo.MICROSOFT),
    MAILRU(ClientInfo.MAILRU),
    YAHOO(ClientInfo.YAHOO),
    RAMBLER(ClientInfo.RAMBLER),
    OTHER(ClientInfo.OTHER);

    companion object {
        /** Null for a provider code this library does not know. */
        @JvmStatic
        fun fromProvider(provider: String): ErrorHandler? = entries.firstOrNull { it.clientInfo.code == provider }
    }
}
