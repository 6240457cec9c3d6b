package com.yandex.passport.common.account

import java.io.Serializable

/**
 * An account's uid as the shared code sees it: the environment it lives in and its numeric value.
 */
interface Uid {
    val environment: Serializable
    val value: Long
}
