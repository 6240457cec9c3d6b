package com.yandex.passport.api

import android.app.Activity
import android.content.Intent

/**
 * Авторизация завершилась
 */
public sealed interface LoginResult {
    /**
     * Аккаунт успешно авторизован
     */
    public object Success : LoginResult
    /**
     * Авторизация завершилась с ошибкой
     */
    public data class FailedWithException(val throwable: Throwable) : LoginResult
    /**
     * Авторизация отменена
     */
    public object Cancelled : LoginResult
    /**
     * Код результата не опознан.
     */
    public object Unknown : LoginResult

    public companion object ResultParser {
        /**
         * Возвращает результат авторизации [LoginResult] на основе resultCode и intent из [ActivityResult]
         * @param resultCode код из [ActivityResult]
         * @param intent результат из [ActivityResult]
         */
        public fun fromActivityResult(resultCode: Int, intent: Intent?): LoginResult {
            // Unlike AuthResult, unlisted codes such as 6 give Unknown, not a failure.
            return when (resultCode) {
                Activity.RESULT_OK -> Success
                Activity.RESULT_CANCELED -> Cancelled
                // Code 4 is also read as a cancellation.
                4 -> Cancelled
                13 -> {
                    // A null intent, missing extras, or a non-Throwable under "exception" gives an
                    // IllegalArgumentException.
                    val throwable = intent?.extras?.getSerializable("exception") as? Throwable
                        ?: IllegalArgumentException("Throwable is missing in data")
                    FailedWithException(throwable)
                }
                else -> Unknown
            }
        }
    }
}
