package com.yandex.passport.internal.properties

import android.os.Parcelable
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.Environment
import kotlinx.parcelize.Parcelize

/**
 * What the user menu screen is started with: the theme its web page takes and the environment
 * whose accounts it shows.
 */
@Parcelize
class UserMenuProperties internal constructor(
    val theme: PassportTheme,
    val environment: Environment,
) : Parcelable
