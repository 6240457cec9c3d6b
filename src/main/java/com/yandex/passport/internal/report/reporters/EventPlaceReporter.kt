/*
 * Reports two web account events with context attached. One is a cookie-auth failure carrying the
 * exception, the account uid and the host. The other is an unsupported event carrying its name and
 * the place it came from. Both go through the inherited reportEvent, and isEnabled is overridden
 * to reflect the event-place feature flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventNameParam
import com.yandex.passport.internal.report.KeyValueParam
import com.yandex.passport.internal.report.PlaceParam
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.WebAmEvent

/**
 * Отчеты о некоторых событиях с указанием места, где оно возникло.
 */
internal class EventPlaceReporter(
    eventReporter: ReportingClient,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {

    /**
     * This is a getter with no backing field, so the flag is read again on every access rather
     * than fixed at construction.
     */
    override val isEnabled: Boolean get() = feature.isEventPlaceReportingEnabled()

    /**
     * Exception, произошедший при добавлении куки у аккаунта.
     */
    fun reportThrowable(throwable: Throwable, uid: Uid, host: String) {
        reportEvent(
            WebAmEvent.WebAmCookieAuthFailedEvent.instance,
            ThrowableParam(throwable),
            UidParam(uid),
            KeyValueParam("host", host),
        )
    }

    /**
     * This overload takes a String and an EventPlace. The inner call resolves to the inherited
     * reportEvent because its first argument is an event object. The place is sent as its value
     * string, so USER_MENU becomes "user_menu".
     */
    fun reportEvent(event: String, eventPlace: EventPlace) {
        reportEvent(
            WebAmEvent.WebAmUnsupportedEvent.instance,
            EventNameParam(event),
            PlaceParam(eventPlace.value)
        )
    }

    companion object {
        const val ENTRY_LIMIT = 8

        enum class EventPlace(val value: String) {
            WEB_CARD("web_card"),
            STANDALONE("standalone"),
            AUTH_SDK("auth_sdk"),
            USER_MENU("user_menu"),
            DELETE_FOREVER_ACCOUNT("delete_forever_account");
        }
    }
}
