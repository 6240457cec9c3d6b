package com.yandex.passport.api

import androidx.annotation.DrawableRes

/**
 * Branding shown above the account chooser: the library's own, or the host's picture.
 */
sealed interface AccountListShowMode {

    object Yandex : AccountListShowMode

    data class AccountInfo(@DrawableRes val resId: Int) : AccountListShowMode
}
