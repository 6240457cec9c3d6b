/*
 * Holds a login error message and packs it into a Bundle under a fixed key.
 */
package com.yandex.passport.internal

import android.os.Bundle

data class LoginError(val errorText: String) {

    fun toBundle(): Bundle = Bundle().apply { putString("passport-login-error-text", errorText) }

    companion object {

        fun create(errorText: String): LoginError = LoginError(errorText)
    }
}
