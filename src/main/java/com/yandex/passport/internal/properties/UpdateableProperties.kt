package com.yandex.passport.internal.properties

import android.os.Parcelable
import com.yandex.passport.internal.network.UrlOverrides
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A change to the library's properties while it runs. A null part leaves that part as it is.
 */
@Parcelize
data class UpdateableProperties(
    val urlOverrides: UrlOverrides? = null,
    val params: @RawValue Map<String, Any>? = null,
) : Parcelable
