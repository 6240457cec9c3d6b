/*
 * Implements the credential manager for a device without one: binding does nothing, both sign-ins
 * fail with UnsupportedOperationException, and saving reports false.
 */
package com.yandex.passport.internal.sloth.credentialmanager

import android.content.Context
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface.CredentialResult
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerOptions.Login.LoginMode

/**
 * The credential manager of a device that has none: nothing is read or saved.
 */
class UnsupportedCredentialManager : CredentialManagerInterface {

    override fun bindActivity(activity: Context) = Unit

    /**
     * CredentialManagerPerformer folds such a failure into an error result with the exception
     * message.
     */
    override suspend fun login(fromDialog: Boolean, loginMode: LoginMode, domain: String): Result<CredentialResult> =
        Result.failure(UnsupportedOperationException("Credential manager is not supported"))

    override suspend fun loginAuto(fromDialog: Boolean, loginMode: LoginMode): Result<CredentialResult.PasswordCredentials> =
        Result.failure(UnsupportedOperationException("Credential manager is not supported"))

    /**
     * False tells the caller nothing was saved, and nothing is thrown.
     */
    override suspend fun saveCredentials(credentials: CredentialResult.PasswordCredentials, loginMode: LoginMode): Boolean = false
}
