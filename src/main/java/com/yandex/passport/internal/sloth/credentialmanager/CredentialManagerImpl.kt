/*
 * The Activity must be bound before any request, because every call needs it as the context for
 * the system UI. login and loginAuto both go through request, which wraps any exception as a
 * CredentialManagerException, then map the credential to a CredentialResult. Failures are reported
 * once, after mapping. saveCredentials catches everything itself and answers false.
 */
package com.yandex.passport.internal.sloth.credentialmanager

import android.content.Context
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialOption
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPasswordOption
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import com.yandex.passport.internal.report.CredentialManagerEvent
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface.CredentialManagerException
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface.CredentialResult
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerOptions.Login.LoginMode
import io.appmetrica.analytics.IReporterYandex
import java.lang.ref.WeakReference

/**
 * The device's password manager and passkeys, through androidx.credentials. The system shows its
 * picker over the activity bound last. Each outcome is reported under credential_manager.
 */
class CredentialManagerImpl(private val reporter: IReporterYandex) : CredentialManagerInterface {

    /**
     * Held weakly so the activity can be collected; context() then throws instead of using a dead
     * activity.
     */
    private var activity: WeakReference<Context>? = null

    override fun bindActivity(activity: Context) {
        this.activity = WeakReference(activity)
    }

    /**
     * Offers the saved passwords and, when [domain] holds the page's WebAuthn request (JSON), the
     * passkeys; a passkey answers with its response JSON.
     */
    override suspend fun login(fromDialog: Boolean, loginMode: LoginMode, domain: String): Result<CredentialResult> {
        // Passwords are always offered. The passkey option is added only for a non-blank domain,
        // so "" gives passwords alone.
        val options = mutableListOf<CredentialOption>(GetPasswordOption())
        if (domain.isNotBlank()) options += GetPublicKeyCredentialOption(domain)
        // mapCatching turns the exception for an unexpected credential type into a failed result.
        // onFailure then reports that failure and request's failures alike.
        return request(options, loginMode).mapCatching { credential ->
            when (credential) {
                is PasswordCredential -> CredentialResult.PasswordCredentials(credential.id, credential.password, fromDialog)
                is PublicKeyCredential -> CredentialResult.ResponseResult(credential.authenticationResponseJson, fromDialog)
                else -> throw CredentialManagerException("Unexpected credential ${credential.type}", IllegalStateException())
            }
        }.onFailure { reportFailure(it) }
    }

    /**
     * Only passwords are asked for, and any other credential type comes back as a failure.
     */
    override suspend fun loginAuto(fromDialog: Boolean, loginMode: LoginMode): Result<CredentialResult.PasswordCredentials> =
        request(listOf(GetPasswordOption()), loginMode).mapCatching { credential ->
            val password = credential as? PasswordCredential
                ?: throw CredentialManagerException("Unexpected credential ${credential.type}", IllegalStateException())
            CredentialResult.PasswordCredentials(password.id, password.password, fromDialog)
        }.onFailure { reportFailure(it) }

    override suspend fun saveCredentials(credentials: CredentialResult.PasswordCredentials, loginMode: LoginMode): Boolean {
        // Without a password nothing is saved or reported, and the answer is false.
        val password = credentials.password ?: return false
        return try {
            // context() runs inside the try, so a missing or collected activity ends in a reported
            // failure and false, not a crash.
            CredentialManager.create(context()).createCredential(
                context(),
                CreatePasswordRequest(credentials.username, password, null, loginMode == LoginMode.AutoLogin, false)
            )
            reporter.reportEvent(CredentialManagerEvent.Success.Save.INSTANCE.toString(), emptyMap())
            true
        } catch (e: Exception) {
            reportFailure(e)
            false
        }
    }

    /** The automatic sign-in takes only what needs no further step from the user. */
    private suspend fun request(options: List<CredentialOption>, loginMode: LoginMode) = try {
        val request = GetCredentialRequest(options, null, loginMode == LoginMode.AutoLogin)
        // getCredential suspends until the user picks or the system gives up. Any exception,
        // including context()'s, lands in the catch below.
        val credential = CredentialManager.create(context()).getCredential(context(), request).credential
        // Only success is reported here; the callers report failures after mapping, so nothing is
        // reported twice.
        reporter.reportEvent(CredentialManagerEvent.Success.Request.INSTANCE.toString(), emptyMap())
        Result.success(credential)
    } catch (e: Exception) {
        // The original exception stays as the cause, and the message falls back to its class name
        // when it has none.
        Result.failure(CredentialManagerException(e.message ?: e.javaClass.name, e))
    }

    /**
     * Throws when bindActivity was never called or the activity has been collected.
     */
    private fun context(): Context =
        activity?.get() ?: throw IllegalStateException("No activity bound to the credential manager")

    /**
     * Reports the throwable under the Failed event's name.
     */
    private fun reportFailure(e: Throwable) = reporter.reportError(CredentialManagerEvent.Failed.INSTANCE.toString(), e)
}
