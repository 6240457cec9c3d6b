package com.yandex.passport.api

import com.yandex.passport.common.bitflag.BitFlag
import com.yandex.passport.common.bitflag.BitFlags
import com.yandex.passport.internal.entities.UserInfo

enum class AccountType : BitFlag {
    /**
     * Аккаунт портального типа
     */
    PORTAL,

    LITE,

    /**
     * Аккаунт по логину из соцсети
     */
    SOCIAL,

    PDD,

    /**
     * Лёгкий аккаунт, созданный из номера телефона
     */
    PHONISH,

    /**
     * Лёгкий аккаунт, созданный из почты
     */
    MAILISH,

    /**
     * Лёгкий аккаунт по номеру телефона с подпиской Плюса или Музыки
     */
    MUSIC_PHONISH,

    /**
     * Детский аккаунт
     */
    CHILDISH;

    /**
     * The flag value is derived from the ordinal, so reordering or inserting constants changes the
     * value of every later flag.
     */
    override val value: Int = BitFlags.bitOf(ordinal)

    companion object {

        fun fromUserInfo(userInfo: UserInfo): AccountType {
            // The child check comes first, so a child account is CHILDISH whatever its alias type.
            return if (userInfo.isChild) {
                CHILDISH
            } else {
                AccountType.fromAliasType(userInfo.primaryAliasType, userInfo.hasPlus || userInfo.hasMusicSubscription)
            }
        }

        // An unknown alias type throws IllegalStateException instead of falling back to a default
        // type.
        fun fromAliasType(primaryAliasType: Int, hasMusicOrPlus: Boolean): AccountType {
            // numeric codes of the account's primary alias type
            return when (primaryAliasType) {
                1 -> PORTAL
                24 -> PORTAL
                5 -> LITE
                10 -> if (hasMusicOrPlus) MUSIC_PHONISH else PHONISH
                12 -> MAILISH
                6 -> SOCIAL
                7 -> PDD
                else -> error("unsupported alias type $primaryAliasType")
            }
        }
    }
}
