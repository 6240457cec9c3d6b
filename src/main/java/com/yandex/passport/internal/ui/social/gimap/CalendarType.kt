package com.yandex.passport.internal.ui.social.gimap

import androidx.annotation.StringRes
import com.yandex.passport.R

/**
 * The errors a mail-server (IMAP/SMTP) login can end with: [errorMessage] is the backend's phrase
 * (a failed login's message is "phrase trace"), [title] what the server form shows for it and
 * [messageRes] its message elsewhere. A fatal one needs the mailbox's settings changed first.
 */
enum class CalendarType(
    @JvmField val errorMessage: String,
    @JvmField @StringRes val title: Int,
    @JvmField @StringRes val messageRes: Int,
    private val fatal: Boolean = false,
) {
    BAD_PASSWORD("password.not_matched", R.string.passport_gimap_err_bad_password, R.string.passport_gimap_err_bad_password),
    IMAP_DISABLED("imap.disabled", R.string.passport_gimap_err_imap_disabled, R.string.passport_gimap_ask_admin, fatal = true),
    BAD_KARMA("account.bad_karma", R.string.passport_gimap_err_blocked, R.string.passport_gimap_ask_admin, fatal = true),
    ACCOUNT_BLOCKED("account.disabled", R.string.passport_gimap_err_blocked, R.string.passport_gimap_ask_admin, fatal = true),
    SMTP_BAD_EMAIL("smtp.bad_email", R.string.passport_gimap_err_smtp, R.string.passport_gimap_server_prefs_bad_email_err_text),
    SMTP_INCOMPLETE_PARAMS("smtp.incomplete_params", R.string.passport_gimap_err_smtp, R.string.passport_gimap_server_prefs_err_common_text),
    IMAP_CONNECTION_FAILED("imap.connection_failed", R.string.passport_gimap_err_imap, R.string.passport_gimap_server_prefs_err_common_text),
    SMTP_CONNECTION_FAILED("smtp.connection_failed", R.string.passport_gimap_err_smtp, R.string.passport_gimap_server_prefs_err_common_text),
    RATE_LIMIT_EXCEEDED("rate.limit_exceeded", R.string.passport_gimap_err_common, R.string.passport_gimap_try_later),
    INTERNAL_SERVER_ERROR("backend.failed", R.string.passport_gimap_err_common, R.string.passport_gimap_try_later),
    UNKNOWN_ERROR("unknown.error", R.string.passport_gimap_err_common, R.string.passport_error_unknown);

    companion object {
        /** The error a failed login's message ("phrase trace") names, or null for another. */
        @JvmStatic
        fun fromMessage(message: String?): CalendarType? {
            val phrase = message?.substringBefore(' ') ?: return null
            return entries.firstOrNull { it.errorMessage == phrase }
        }

        /** The error of a screen's error code (the failed login's message), or null. */
        @JvmStatic
        fun fromErrorCode(code: String?): CalendarType? = fromMessage(code)

        /** An error the server form shows itself (under its title), rather than as a message. */
        @JvmStatic
        fun isSocialError(error: CalendarType): Boolean = error.title != 0

        @JvmStatic
        fun isFatal(error: CalendarType): Boolean = error.fatal
    }
}
