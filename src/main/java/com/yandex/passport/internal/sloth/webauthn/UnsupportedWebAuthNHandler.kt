/*
 * Implements WebAuthnBridge with no real behaviour: attaching a fragment does nothing, and each
 * call returns a failed Result with an IllegalStateException instead of throwing.
 */
package com.yandex.passport.internal.sloth.webauthn

import androidx.fragment.app.FragmentActivity

internal class UnsupportedWebAuthNHandler : WebAuthnBridge {
    override fun attachFragment(activity: FragmentActivity) {
        // do nothing
    }

    override suspend fun callMethod(params: String): Result<String> = Result.failure(IllegalStateException("Not supported"))
    override suspend fun callMethodAsync(call: String): Result<String> =
        Result.failure(IllegalStateException("Not supported"))

    /**
     * The state query fails too, rather than reporting false.
     */
    override fun getCurrentState(): Result<Boolean> = Result.failure(IllegalStateException("Not supported"))
}
