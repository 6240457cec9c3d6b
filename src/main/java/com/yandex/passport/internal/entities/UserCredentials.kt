package com.yandex.passport.internal.entities

import android.os.Parcelable
import com.yandex.passport.internal.Environment
import kotlinx.parcelize.Parcelize

/**
 * A login and password the user gave, for the environment they sign in to.
 */
@Parcelize
data class UserCredentials(
    val environment: Environment,
    val login: String,
    val password: String,
) : Parcelable
