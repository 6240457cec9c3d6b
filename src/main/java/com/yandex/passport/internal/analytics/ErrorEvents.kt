package com.yandex.passport.internal.analytics

/** The names of the error events the sign-in form reports (DomikAnalyticsReporter.reportError). */
object ErrorEvents {

    enum class EventName(private val event: AnalyticsEvents.EventType) {
        /** A backend or screen error a sign-in screen showed. */
        ERROR_EVENTS(AnalyticsEvents.ErrorEventGroup.ErrorEvents.error());

        fun eventName(): String = event.eventName
    }
}
