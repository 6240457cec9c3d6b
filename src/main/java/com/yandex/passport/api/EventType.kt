/*
 * Turns an activity result code and its Intent extras into a typed EventType, and checks whether
 * such a result is well formed. isValidResultCode and findMissingField test for the keys that the
 * fromActivityResult parsers later read. The ActivityResultData overloads unwrap the code and
 * intent and delegate. The key names and result codes mirror those written by toActivityResult and
 * its bundle helpers.
 */
package com.yandex.passport.api

import activityresult.ActivityResultData
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.PassportAccountImpl
import com.yandex.passport.internal.entities.Uid

/**
 * A sealed interface representing various event types in a result or response from authorization operations.
 */
sealed interface EventType {

    /**
     * Parser for [EventType].
     */
    companion object ResultParser {

        /**
         * RESULT_OK is valid only when every login field is present; RESULT_CANCELED and 6 always
         * pass; 13 needs an exception extra; 42 needs both URL strings. A null intent fails every
         * code except RESULT_CANCELED and 6.
         */
        fun isValidResultCode(resultCode: Int, data: Intent?): Boolean {
            return when (resultCode) {
                Activity.RESULT_OK -> findMissingField(data?.extras) == null
                Activity.RESULT_CANCELED, 6 -> true
                13 -> data?.hasExtra("exception") ?: false
                // Uses getString rather than containsKey, so a key holding a non-String value
                // fails here.
                42 -> data?.extras?.let {
                    it.getString("passport-result-url") != null &&
                        it.getString("passport-result-purpose") != null
                } ?: false
                else -> false
            }
        }

        fun isValid(result: ActivityResultData): Boolean {
            return isValidResultCode(result.code.value, result.intent)
        }

        /**
         * Returns a label for the first absent key, checked in this order, or null when
         * environment, uid, login action and valid account data are all present. The label becomes
         * part of the failure message.
         */
        private fun findMissingField(data: Bundle?): String? {
            return when {
                data == null ->
                    "Bundle is empty"
                !data.containsKey("passport-login-result-environment") ->
                    "Environment"
                !data.containsKey("passport-login-result-uid") ->
                    "Uid"
                !data.containsKey("passport-login-action") ->
                    "Login Action"
                !PassportAccountImpl.isValidBundle(data) ->
                    "Account data"
                else ->
                    null
            }
        }

        /**
         * Same as fromActivityResult, taking the code and intent from the wrapper.
         */
        fun fromResult(result: ActivityResultData): EventType {
            return fromActivityResult(result.code.value, result.intent)
        }

        /**
         * Unknown codes give a failure event instead of throwing. For example, resultCode 7 yields
         * FailedWithException with the message Unknown resultCode=7.
         */
        fun fromActivityResult(resultCode: Int, data: Intent?): EventType = when (resultCode) {
            Activity.RESULT_OK -> parseLoginResult(data)
            Activity.RESULT_CANCELED -> Cancelled
            6 -> Skipped
            13 -> parseThrowable(data)
            42 -> parseUrlResult(data)
            else -> FailedWithException(IllegalStateException("Unknown resultCode=$resultCode"))
        }

        /**
         * Presence is checked with containsKey. A key that is present but holds no String still
         * reaches the error calls below, which throw IllegalStateException instead of returning a
         * failure event.
         */
        private fun parseUrlResult(data: Intent?): EventType {
            val bundle = data?.extras
            return if (bundle == null) {
                FailedWithException(
                    IllegalStateException(
                        "Internal error: Required response data is missing: Bundle is empty"
                    )
                )
            } else if (!bundle.containsKey("passport-result-url")) {
                FailedWithException(
                    IllegalStateException(
                        "Internal error: Required response data is missing: Environment"
                    )
                )
            } else if (!bundle.containsKey("passport-result-purpose")) {
                FailedWithException(
                    IllegalStateException(
                        "Internal error: Required response data is missing: Uid"
                    )
                )
            } else {
                OpenUrl(bundle.getString("passport-result-url")
                    ?: error("can't get required string passport-result-url"),
                    bundle.getString("passport-result-purpose")
                        ?: error("can't get required string passport-result-purpose"))
            }
        }

        /**
         * Reuses findMissingField, so RESULT_OK fails here exactly when isValidResultCode rejects
         * it.
         */
        private fun parseLoginResult(data: Intent?): EventType {
            val bundle = data?.extras
            val missingField = findMissingField(bundle)
            return if (missingField != null) {
                FailedWithException(
                    IllegalStateException(
                        "Internal error: Required response data is missing: $missingField"
                    )
                )
            } else if (bundle != null) {
                // The environment is stored as its int code and decoded by Environment2.from; the
                // uid value is a long.
                val environment = Environment2.from(bundle.getInt("passport-login-result-environment"))
                val uid = bundle.getLong("passport-login-result-uid")
                val loginAction = bundle.getInt("passport-login-action")
                val additionalActionResponse = bundle.getString("passport-login-additional-action")
                // loginAction is an ordinal index into LoginAction.values(), so an index outside
                // the enum throws ArrayIndexOutOfBoundsException. The additional action and phone
                // number are optional and are null when absent.
                LoggedIn(
                    Uid(environment, uid),
                    PassportAccountImpl.fromBundle(bundle),
                    LoginAction.values()[loginAction],
                    additionalActionResponse?.let { StringValues(it) },
                    bundle.getString("phone-number"),
                )
            } else {
                error("Internal error")
            }
        }

        /**
         * A missing extra, or one that is not a Throwable, is replaced by an
         * IllegalArgumentException, so the event always carries a throwable.
         */
        private fun parseThrowable(data: Intent?): EventType {
            return FailedWithException(
                data?.extras?.getSerializable("exception") as? Throwable
                    ?: IllegalArgumentException("Throwable is missing in data")
            )
        }
    }

    /**
     * Login successfully completed, returns info about account
     *
     * [uid] is the account's [PassportUid]
     * [passportAccount] is complete [PassportAccount] with all data
     * [loginAction] - what login action was performed
     * [additionalActionResponse] - additional action response, if any
     * [phoneNumber] - phone number, if any
     */
    data class LoggedIn(
        val uid: PassportUid,
        val passportAccount: PassportAccount,
        val loginAction: LoginAction,
        val additionalActionResponse: StringValues?,
        val phoneNumber: String? = null,
    ) : EventType

    /**
     * Sdk flow was skipped
     */
    object Skipped : EventType

    /**
     * Sdk flow was cancelled
     */
    object Cancelled : EventType

    /**
     * Sdk flow was failed with exception
     */
    data class FailedWithException(val throwable: Throwable) : EventType

    /**
     * SDK flow requests opening a url
     *
     * [url] - specified url to load
     * [purpose] - purpose of this navigation
     */
    data class OpenUrl(val url: String, val purpose: String) : EventType
}
