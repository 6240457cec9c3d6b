package com.yandex.passport.internal.properties

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Whether the login screens mark the accounts that have Plus. */
@Parcelize
data class PlusProperties(
    val isPlusEnabled: Boolean = false,
) : Parcelable
