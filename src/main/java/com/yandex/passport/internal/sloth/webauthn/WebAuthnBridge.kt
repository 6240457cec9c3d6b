/*
 * Contract for passkey calls: two suspend string calls returning Result, an attachable host
 * activity, and a state check.
 */
package com.yandex.passport.internal.sloth.webauthn

import androidx.fragment.app.FragmentActivity

interface WebAuthnBridge {
    suspend fun callMethod(str: String): Result<String>

    suspend fun callMethodAsync(str: String): Result<String>

    fun attachFragment(host: FragmentActivity)

    fun getCurrentState(): Result<Boolean>
}
