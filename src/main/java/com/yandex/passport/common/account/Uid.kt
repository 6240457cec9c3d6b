package com.yandex.passport.common.account

/**
 * An account's uid as the shared (common) layer sees it: the number and its environment.
 */
interface Uid {
    val value: Long
    val accountEnvironment: AccountEnvironment
}

data class CommonUid(
    val environment: AccountEnvironment,
    override val value: Long,
) : Uid {
    override val accountEnvironment: AccountEnvironment
        get() = environment
}
