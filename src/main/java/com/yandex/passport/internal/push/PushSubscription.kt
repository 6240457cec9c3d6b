package com.yandex.passport.internal.push

import com.yandex.passport.internal.entities.Uid

/**
 * Push subscription of the account with [uid], together with its token hash.
 */
internal data class PushSubscription(val uid: Uid, val tokenHash: String)
