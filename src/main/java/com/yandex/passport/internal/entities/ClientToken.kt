package com.yandex.passport.internal.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An OAuth token of an account for one client: [value] is the token, [decryptedClientId] the id
 * of the client it was issued to.
 */
@Parcelize
data class ClientToken(
    val value: String,
    val decryptedClientId: String
) : Parcelable
