package com.yandex.passport.api

import android.app.Activity
import android.content.Intent

/**
 * Авторизация завершилась
 */
public sealed interface AuthResult {
    /**
     * Аккаунт успешно авторизован
     */
    public object Success : AuthResult
    /**
     * Авторизация завершилась выходом аккаунта
     */
    public object Logout : AuthResult
    /**
     * Авторизация завершилась с ошибкой
     */
    public data class FailedWithException(val throwable: Throwable) : AuthResult
    /**
     * Авторизация отменена
     */
    public object Cancelled : AuthResult

    public companion object ResultParser {
        /**
         * Возвращает результат авторизации [AuthResult] на основе resultCode и intent из [ActivityResult]
         * @param resultCode код из [ActivityResult]
         * @param intent результат из [ActivityResult]
         */
        public fun fromActivityResult(resultCode: Int, intent: Intent?): AuthResult {
            return when (resultCode) {
                Activity.RESULT_OK -> Success
                Activity.RESULT_CANCELED -> Cancelled
                // Codes 6 and 13 must match those written by toResultBundle.
                6 -> Logout
                13 -> extractThrowable(intent)
                else -> FailedWithException(IllegalStateException("Unknown resultCode=$resultCode"))
            }
        }

        private fun extractThrowable(intent: Intent?): AuthResult {
            // A null intent, missing extras, or a non-Throwable under "exception" gives an
            // IllegalArgumentException instead.
            val throwable = intent?.extras?.getSerializable("exception") as? Throwable
                ?: IllegalArgumentException("Throwable is missing in data")
            return FailedWithException(throwable)
        }
    }
}
