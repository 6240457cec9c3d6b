package com.yandex.passport.internal.properties

import android.os.Parcelable
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.Environment
import kotlinx.parcelize.Parcelize

/**
 * What the user menu screen is started with: the theme its web page takes, the environment
 * whose accounts it shows, the host's own parameters for the page and the look of its progress.
 */
@Parcelize
class UserMenuProperties internal constructor(
    val theme: PassportTheme,
    val environment: Environment,
    val customWebParams: Map<String, String>,
    val progressProperties: ProgressProperties,
) : Parcelable
