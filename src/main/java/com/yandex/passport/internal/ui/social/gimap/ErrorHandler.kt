package com.yandex.passport.internal.ui.social.gimap

import com.yandex.passport.api.ClientInfo

/**
 * The mail provider a mail-server (IMAP) login turned out to belong to: the backend names it in
 * "provider" when the address must sign in through that provider instead.
 */
enum class ErrorHandler(val clientInfo: ClientInfo, private vararg val domains: String) {
    GOOGLE(ClientInfo.GOOGLE, "gmail.com", "googlemail.com"),
    MICROSOFT(ClientInfo.MICROSOFT, "outlook.com", "hotmail.com", "live.com"),
    MAILRU(ClientInfo.MAILRU, "mail.ru", "inbox.ru", "list.ru", "bk.ru"),
    YAHOO(ClientInfo.YAHOO, "yahoo.com"),
    RAMBLER(ClientInfo.RAMBLER, "rambler.ru"),
    OTHER(ClientInfo.OTHER);

    companion object {
        /** Null for a provider code this library does not know. */
        @JvmStatic
        fun fromProvider(provider: String): ErrorHandler? = entries.firstOrNull { it.clientInfo.code == provider }

        /**
         * The provider whose own sign-in an [email] of its mail domains takes (not the mail-server
         * login); null for another domain or no address.
         */
        @JvmStatic
        fun resolve(email: String?): ErrorHandler? {
            val domain = email?.substringAfterLast('@', "")?.lowercase()?.takeIf { it.isNotEmpty() } ?: return null
            return entries.firstOrNull { domain in it.domains }
        }

        /** The provider of the address a login [state] was started for ([resolve]). */
        @JvmStatic
        fun find(state: EventType): ErrorHandler? = resolve(state.login)
    }
}
