package com.yandex.passport.internal.analytics

/*
 * What a sign-in form's screen reached, sent with its screen_success report
 * (DomikAnalyticsReporter.reportScreenSuccess) as the message; grouped by the screens that send them.
 */

/** The external action screen (a web session's cookie). */
object EventId {
    @JvmField val authSuccess = AnalyticsEvents.Event("auth_success")
}

/** The relogin screen. */
object ReloginScreenEvent {
    @JvmField val accountNotFound = AnalyticsEvents.Event("account_not_found")
    @JvmField val smsSendingSuccess = AnalyticsEvents.Event("sms_sending_success")
    @JvmField val error = AnalyticsEvents.Event("error")
}

/** The phone number screen of a registration. */
object PhoneScreenEvent {
    @JvmField val smsSent = AnalyticsEvents.Event("sms_sent")
}

/** The call confirmation screen of a registration. */
object DomikStatEvent {
    @JvmField val successPhonishAuth = AnalyticsEvents.Event("success_phonish_auth")
    @JvmField val smsSent = AnalyticsEvents.Event("sms_sent")
}

/** The sign-in by SMS code screen. */
object AnalyticsEvent {
    @JvmField val phoneIsConfirmed = AnalyticsEvents.Event("phone_is_confirmed")
    @JvmField val authSuccessBySms = AnalyticsEvents.Event("auth_success_by_sms")
}
