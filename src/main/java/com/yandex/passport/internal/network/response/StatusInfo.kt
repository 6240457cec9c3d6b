package com.yandex.passport.internal.network.response

import android.os.Parcelable
import com.yandex.passport.internal.entities.AccountType
import kotlinx.parcelize.Parcelize

/**
 * Where a login stands at the backend after the sign-in form's identifier step: the track the
 * backend opened for its sign-in ([trackId]), the ways it may sign in ([authMethods]) and the kind
 * of account the login names ([accountType]; null for a login no account has).
 */
@Parcelize
data class StatusInfo(
    val trackId: String?,
    val authMethods: List<AuthMethod>,
    val accountType: AccountType?,
) : Parcelable
