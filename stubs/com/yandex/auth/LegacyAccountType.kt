/* Stand-in for the account type of the maker's legacy auth SDK (com.yandex.auth, not served): the
 * kind of account a legacy login names, read from its serialized name. */
package com.yandex.auth

enum class LegacyAccountType {
    LOGIN, TEAM;

    companion object {
        /** An unknown or missing name is an ordinary login. */
        @JvmStatic
        fun from(name: String?): LegacyAccountType = entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: LOGIN
    }
}
