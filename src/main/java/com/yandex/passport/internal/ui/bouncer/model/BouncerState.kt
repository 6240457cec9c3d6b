/*
 * Holds the bouncer screen state as one immutable snapshot.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.properties.LoginProperties

/**
 * With no arguments this is the starting state: Loading(false), an Idle result, UNKNOWN challenge
 * status and no login inputs.
 */
internal data class BouncerState(
    val uiState: BouncerState2 = BouncerState2.Loading(false),
    val result: BouncerResult2 = BouncerResult2.Idle,
    val loginProperties: LoginProperties? = null,
    val bouncerParameters: BouncerParameters? = null,
    val challengeState: CheckStatus = CheckStatus.UNKNOWN,
    val phoneNumber: String? = null,
)
