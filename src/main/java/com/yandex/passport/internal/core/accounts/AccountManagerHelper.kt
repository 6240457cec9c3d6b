package com.yandex.passport.internal.core.accounts

import java.util.Locale

/**
 * The library's accounts as the system account manager keeps them.
 */
class AccountManagerHelper {

    companion object {
        /**
         * The form logins are compared in: case does not matter, and a dot and a hyphen stand
         * for the same character.
         */
        @JvmStatic
        fun normalizeLogin(login: String): String = login.lowercase(Locale.US).replace('.', '-')
    }
}
