package com.yandex.passport.internal.ui.domik

/**
 * Where the registration's "unsubscribe from mailings" choice stands, as the sign-in form reports
 * it (DomikAnalyticsReporter) and the check box shows it (MailingCheckBoxBinder: shown while the
 * choice is not yet shown).
 */
enum class MailingUnsubscribeStatus(private val value: String) {
    NOT_SHOWED("not_showed");

    fun value(): String = value
}
