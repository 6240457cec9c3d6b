/*
 * Defines the contract for signing in and saving passwords through a credential manager, plus the
 * result types passed between it and activities. An implementation is given an activity through
 * bindActivity before its suspending calls. A login result is either a raw response string or a
 * username/password pair, and each is tagged with whether it came from a dialog.
 * PasswordCredentials write themselves into a Bundle or Intent, and parseIntent reads those extras
 * back, so both sides depend on the same keys.
 */
package com.yandex.passport.internal.sloth.credentialmanager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerOptions.Login.LoginMode

interface CredentialManagerInterface {
    fun bindActivity(activity: Context)
    suspend fun login(fromDialog: Boolean, loginMode: LoginMode, domain: String): Result<CredentialResult>
    suspend fun loginAuto(fromDialog: Boolean, loginMode: LoginMode): Result<CredentialResult.PasswordCredentials>
    suspend fun saveCredentials(credentials: CredentialResult.PasswordCredentials, loginMode: LoginMode): Boolean

    class CredentialManagerException(message: String, cause: Throwable) : Exception(message, cause)

     sealed class CredentialResult(val fromDialog: Boolean) {
        class ResponseResult(
            val response: String,
            fromDialog: Boolean
        ) : CredentialResult(fromDialog)

        class PasswordCredentials(
            val username: String,
            val password: String?,
            fromDialog: Boolean
        ) : CredentialResult(fromDialog) {
            /**
             * Only the username, password and dialog flag are written, with no response key, so
             * parseIntent turns this bundle back into PasswordCredentials and not ResponseResult.
             */
            fun toBundle(): Bundle = Bundle().apply {
                putString(USERNAME_KEY, username)
                putString(PASSWORD_KEY, password)
                putBoolean(IS_FROM_DIALOG_KEY, fromDialog)
            }

            fun toIntent(): Intent = Intent().apply {
                putExtras(toBundle())
            }
        }

        companion object {
            private const val USERNAME_KEY = "username_key"
            private const val PASSWORD_KEY = "password_key"
            private const val RESPONSE_KEY = "response_key"
            private const val IS_FROM_DIALOG_KEY = "is_from_dialog_key"


            /**
             * Returns null when the intent or its extras are absent. A response string takes
             * priority over credentials. Otherwise both username and password must be present, so
             * credentials written with a null password parse back as null. A missing dialog flag
             * reads as false.
             */
            fun parseIntent(intent: Intent?): CredentialResult? {
                val extras = intent?.extras ?: return null
                val username = extras.getString(USERNAME_KEY)
                val password = extras.getString(PASSWORD_KEY)
                val response = extras.getString(RESPONSE_KEY)
                val fromDialog = extras.getBoolean(IS_FROM_DIALOG_KEY)
                return when {
                    response != null -> ResponseResult(response, fromDialog)
                    username != null && password != null -> {
                        PasswordCredentials(username, password, fromDialog)
                    }
                    else -> null
                }
            }
        }
    }
}
