package com.yandex.passport.internal.sloth.webauthn

import android.os.Build
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential
import androidx.fragment.app.FragmentActivity
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import java.lang.ref.WeakReference

/**
 * The page's passkeys (WebAuthn) through androidx.credentials, shown over the attached activity:
 * callMethod signs in with a passkey (the page's request options, JSON), callMethodAsync registers
 * one (its creation options); both answer with the authenticator's response JSON. The experiment
 * flags it is given hold no passkey flag yet, so nothing here reads them.
 */
internal class WebAuthnBridgeImpl(private val flags: ExperimentFlagResolver) : WebAuthnBridge {

    private var activity: WeakReference<FragmentActivity>? = null

    override fun attachFragment(activity: FragmentActivity) {
        this.activity = WeakReference(activity)
    }

    override suspend fun callMethod(params: String): Result<String> = runCatching {
        val host = host()
        val request = GetCredentialRequest(listOf(GetPublicKeyCredentialOption(params)))
        val credential = CredentialManager.create(host).getCredential(host, request).credential
        (credential as? PublicKeyCredential ?: error("Unexpected credential ${credential.type}")).authenticationResponseJson
    }

    override suspend fun callMethodAsync(call: String): Result<String> = runCatching {
        val host = host()
        val response = CredentialManager.create(host).createCredential(host, CreatePublicKeyCredentialRequest(call))
        (response as? CreatePublicKeyCredentialResponse ?: error("Unexpected response ${response.type}")).registrationResponseJson
    }

    /** Passkeys are there from Android 9 on. */
    override fun getCurrentState(): Result<Boolean> = Result.success(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)

    private fun host(): FragmentActivity =
        activity?.get() ?: throw IllegalStateException("No activity attached to the WebAuthn bridge")
}
