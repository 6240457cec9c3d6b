/*
 * Carries the outcome of a login: the account uid, the LoginAction taken and an optional
 * additional action response. It converts to the public PassportAuthorizationResult.LoggedIn, and
 * to and from a Bundle. Instances come from create, which leaves the additional response null, or
 * from fromBundle. toBundle and fromBundle must agree on the four keys. fromBundleOrThrow wraps
 * fromBundle and turns a null result into an exception.
 */
package com.yandex.passport.internal.entities

import android.os.Bundle
import androidx.core.os.bundleOf
import com.yandex.passport.api.AdditionalActionResponse
import com.yandex.passport.api.LoginAction
import com.yandex.passport.api.PassportAccount
import com.yandex.passport.api.PassportAuthorizationResult
import com.yandex.passport.api.exception.ActionNotSupportedException
import com.yandex.passport.api.exception.PassportWrapperException
import com.yandex.passport.internal.Environment

class LoginResult private constructor(
    val uid: Uid,
    val loginAction: LoginAction,
    val additionalActionResponse: AdditionalActionResponse? = null
) {

    fun toPassportLoginResult(passportAccount: PassportAccount): PassportAuthorizationResult.LoggedIn {
        return PassportAuthorizationResult.LoggedIn(
            uid = uid,
            account = passportAccount,
            action = loginAction,
            additionalActionResponse = additionalActionResponse
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginResult) return false
        return uid == other.uid &&
                loginAction == other.loginAction &&
                additionalActionResponse == other.additionalActionResponse
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + loginAction.hashCode()
        // additionalActionResponse may be null, and Kotlin's hashCode on a null value yields 0.
        result = 31 * result + additionalActionResponse.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoginResult(uid=$uid, loginAction=$loginAction, additionalActionResponse=$additionalActionResponse)"
    }

    /**
     * The environment is stored in its integer form, and fromBundle restores it through
     * Environment.from.
     */
    fun toBundle() = bundleOf(
        "passport-login-result-environment" to uid.environment.getInteger(),
        "passport-login-result-uid" to uid.value,
        "passport-login-action" to loginAction.ordinal,
        "passport-login-additional-action" to additionalActionResponse?.value
    )

    companion object {

        fun create(uid: Uid, loginAction: LoginAction): LoginResult {
            return LoginResult(uid, loginAction)
        }

        fun fromBundleOrThrow(bundle: Bundle?): LoginResult = fromBundle(bundle) ?: throwParseError(bundle)

        fun fromBundle(bundle: Bundle?): LoginResult? {
            if (bundle == null) return null
            // Only the environment and uid keys are required. A bundle without the action key
            // reads as 0, which is the first LoginAction, and a missing additional action string
            // leaves the response null.
            if (!bundle.containsKey("passport-login-result-environment")) return null
            if (!bundle.containsKey("passport-login-result-uid")) return null
            val environmentInteger = bundle.getInt("passport-login-result-environment")
            val uidLong = bundle.getLong("passport-login-result-uid")
            val action = bundle.getInt("passport-login-action")
            val additionalActionResponse = bundle.getString("passport-login-additional-action")
            return LoginResult(
                uid = Uid.create(
                    Environment.from(environmentInteger),
                    uidLong
                ),
                loginAction = LoginAction.values()[action],
                additionalActionResponse = additionalActionResponse?.let { AdditionalActionResponse(it) }
            )
        }

        // A bundle carrying both the result-url and result-purpose keys is reported as an
        // unsupported OpenUrl action. Anything else, a null bundle included, is treated as a parse
        // failure.
        private fun throwParseError(bundle: Bundle?): Nothing {
            if (bundle != null && bundle.containsKey("passport-result-url") && bundle.containsKey("passport-result-purpose")) {
                throw ActionNotSupportedException("PassportAuthorizationResult.OpenUrl")
            } else {
                throw PassportWrapperException("Error parsing LoginResult")
            }
        }
    }
}
