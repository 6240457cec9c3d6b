/*
 * Models the outcome of an auth SDK flow and turns an activity result code plus its intent extras
 * back into one of five outcomes. parse picks a branch by result code. Each branch checks that the
 * keys it needs are in the extras before reading them, and returns FailedWithException naming the
 * first missing one instead of throwing. Relogin and ChooseAccount use the same environment and
 * uid keys, read through readUid. Unknown codes also map to FailedWithException, so parse yields a
 * value for any code.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.entities.Uid

internal sealed interface AuthSdkResult {
    object Cancelled : AuthSdkResult
    data class SuccessResult(
        val accessToken: String,
        val tokenType: String,
        val expiresIn: Long
    ) : AuthSdkResult

    data class FailedWithException(val throwable: Throwable) : AuthSdkResult

    data class Relogin(val selectedUid: Uid) : AuthSdkResult

    data class ChooseAccount(val challengeUid: Uid) : AuthSdkResult

    companion object ResultParser {
        // Custom result codes: 392 relogin, 666 choose account, 13 exception.
        fun parse(resultCode: Int, data: Intent?): AuthSdkResult = when (resultCode) {
            Activity.RESULT_OK -> parseSuccess(data)
            Activity.RESULT_CANCELED -> Cancelled
            392 -> parseRelogin(data)
            666 -> parseEnvironmentResult(data)
            13 -> parseException(data)
            else -> FailedWithException(IllegalStateException("Unknown resultCode=${resultCode}"))
        }

        private fun parseSuccess(data: Intent?): AuthSdkResult {
            val bundle = data?.extras
            // Checks run in a fixed order (bundle, token, token type, expires in), so only the
            // first missing field is reported.
            val missedField = findMissingField(bundle)
            if (missedField != null) {
                return createError(missedField)
            }
            // findMissingField already reports a null bundle, so this check only narrows the type
            // for the reads below.
            checkNotNull(bundle) { "Internal error" }

            // A key can be present with a null value, which the presence check does not catch. In
            // that case checkNotNull throws instead of returning an error result.
            val accessToken = checkNotNull(bundle.getString("passport-result-token")) {
                "can't get required string passport-result-token"
            }
            val tokenType = checkNotNull(bundle.getString("passport-result-token-type")) {
                "can't get required string passport-result-token-type"
            }
            // getLong would give 0 for an absent key, but presence was checked above.
            val expiresIn = bundle.getLong("passport-result-expires-in")

            return SuccessResult(
                accessToken = accessToken,
                tokenType = tokenType,
                expiresIn = expiresIn
            )
        }

        private fun findMissingField(bundle: Bundle?): String? {
            if (bundle == null) {
                return "Bundle is empty"
            }
            if (!bundle.containsKey("passport-result-token")) {
                return "token"
            }
            if (!bundle.containsKey("passport-result-token-type")) {
                return "toke type"
            }
            if (!bundle.containsKey("passport-result-expires-in")) {
                return "expires in"
            }
            return null
        }

        private fun createError(missingField: String): FailedWithException {
            return FailedWithException(IllegalStateException("Internal error: Required response data is missing: ${missingField}"))
        }

        private fun parseEnvironmentResult(result: Intent?): AuthSdkResult {
            // A null intent and null extras both lead to the same "Bundle is empty" error.
            val extras = result?.extras ?: return createError("Bundle is empty")
            val missedField = when {
                !extras.containsKey("passport-result-environment") -> "Environment"
                !extras.containsKey("passport-result-uid") -> "Uid"
                else -> null
            }
            if (missedField != null) {
                return createError(missedField)
            }

            return ChooseAccount(extras.readUid())
        }

        private fun parseException(result: Intent?): AuthSdkResult {
            // A missing extra and one that is not a Throwable both fall back to an
            // IllegalArgumentException, so a failure result is always produced.
            val throwable: Throwable = (result?.extras?.getSerializable("exception") as? Throwable)
                ?: IllegalArgumentException("Throwable is missing in data")
            return FailedWithException(throwable)
        }

        private fun parseRelogin(data: Intent?): AuthSdkResult {
            val extras = data?.extras ?: return createError("Bundle is empty")
            val missedField = when {
                !extras.containsKey("passport-result-environment") -> "Environment"
                !extras.containsKey("passport-result-uid") -> "Uid"
                else -> null
            }
            if (missedField != null) {
                return createError(missedField)
            }

            return Relogin(selectedUid = extras.readUid())
        }

        /**
         * The environment is stored as an int and mapped through Environment2.from, and the uid is
         * stored as a long. Callers must check both keys first, because getInt and getLong return
         * 0 for absent keys.
         */
        private fun Bundle.readUid(): Uid {
            val environment = Environment2.from(getInt("passport-result-environment"))
            val uid = getLong("passport-result-uid")
            return Uid(environment, uid)
        }
    }
}
