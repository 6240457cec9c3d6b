package com.yandex.passport.internal.account

import android.os.Parcelable
import com.yandex.passport.api.AccountType
import com.yandex.passport.internal.entities.Uid
import kotlinx.parcelize.Parcelize

/**
 * An account as the available-accounts method lists it: one signed in here, or a member of one
 * that is not.
 */
@Parcelize
data class AccountRow(
    val name: String,
    val uid: Uid?,
    val accountType: AccountType,
    val displayName: String?,
    val socialProvider: String?,
    val avatarUrl: String?,
    val email: String?,
) : Parcelable
