package com.yandex.passport.api

/**
 * An account signed in on the device, as the library shows it to the host.
 */
interface PassportAccount {
    val uid: PassportUid
    val displayName: String?
    val firstName: String?
    val lastName: String?
    val avatarUrl: String?
    val email: String?
    val login: String?
    val accountType: AccountType
    val hasPlus: Boolean

    /**
     * True for a staff account of the team environments.
     */
    val isYandexoid: Boolean
}
