package com.yandex.passport.internal.methods

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One account type an added account may be stored as.
 */
@Parcelize
internal data class AccountAlias(val type: String) : Parcelable
