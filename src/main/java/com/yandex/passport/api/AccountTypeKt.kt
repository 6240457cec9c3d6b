/*
 * Maps each internal account type onto the public AccountType constant of the same name, so code
 * outside the internal package receives the API enum.
 */
package com.yandex.passport.api

/**
 * The when has no else branch, so a new internal constant must be mapped here before this
 * compiles.
 */
fun com.yandex.passport.internal.entities.AccountType.toAccountType(): AccountType {
    return when (this) {
        com.yandex.passport.internal.entities.AccountType.PORTAL -> AccountType.PORTAL
        com.yandex.passport.internal.entities.AccountType.LITE -> AccountType.LITE
        com.yandex.passport.internal.entities.AccountType.SOCIAL -> AccountType.SOCIAL
        com.yandex.passport.internal.entities.AccountType.PDD -> AccountType.PDD
        com.yandex.passport.internal.entities.AccountType.PHONISH -> AccountType.PHONISH
        com.yandex.passport.internal.entities.AccountType.MAILISH -> AccountType.MAILISH
        com.yandex.passport.internal.entities.AccountType.MUSIC_PHONISH -> AccountType.MUSIC_PHONISH
        com.yandex.passport.internal.entities.AccountType.CHILDISH -> AccountType.CHILDISH
    }
}
