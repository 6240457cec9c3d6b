package com.yandex.passport.internal.analytics

/**
 * The library's own analytics events, grouped by what they tell of, each named "group.event".
 * The functions give a new event object on each call; events are compared by name.
 */
object AnalyticsEvents {

    /** An event named for the analytics reporter (also a reason handed along with an announcement). */
    open class Event(val eventName: String) {
        override fun equals(other: Any?) = other is Event && other.eventName == eventName
        override fun hashCode() = eventName.hashCode()
        override fun toString() = eventName
    }

    /** An event the tracker can send. */
    open class EventType(eventName: String) : Event(eventName), AnalyticsTrackerEvent.EventType {
        override val event: String
            get() = eventName
    }

    /** The parameters of an authorisation result: "success" 1 or 0, and the error when one is given. */
    @JvmStatic
    fun authResultParams(success: Boolean, error: String?): Map<String, String> = buildMap {
        put("success", if (success) "1" else "0")
        if (error != null) put("error", error)
    }

    object AuthEventGroup {
        object AuthEvents {
            private fun event(name: String) = EventType("auth.$name")
            fun started() = event("started")
            fun status() = event("status")
            fun requestCode() = event("request_code")
            fun error() = event("error")
            fun cancelled() = event("cancelled")
            fun finished() = event("finished")
            fun retry() = event("retry")
            fun statusChange() = event("status_change")
            fun applicationClient() = event("application_client")
        }
    }

    object TrackEvents {
        private fun event(name: String) = EventType("track.$name")
        fun started() = event("started")
        fun success() = event("success")
        fun failure() = event("failure")
        fun cancelled() = event("cancelled")
        fun completed() = event("completed")
        fun pending() = event("pending")
        fun skipped() = event("skipped")
        fun retry() = event("retry")
    }

    object ErrorEventGroup {
        object ErrorEvents {
            private fun event(name: String) = EventType("error.$name")
            fun error() = event("backend")
            fun ssoError() = event("sso")
            fun exception() = event("exception")
            fun unknown() = event("unknown")
        }
    }

    object DeviceCode {
        object Fetch {
            fun successEvent() = EventType("device_code.fetch.success")
            fun errorEvent() = EventType("device_code.fetch.error")
        }
    }

    /** The reasons the list of accounts is announced as changed. */
    object Announcing {
        @JvmField val ACCOUNT_REMOVED = Event("announcing.account_removed")
        @JvmField val RESET = Event("announcing.reset")
        @JvmField val DEFAULT = Event("announcing.default")
    }

    object AuthSdk {
        private fun event(name: String) = EventType("auth_sdk.$name")
        fun opened() = event("opened")
        fun accepted() = event("accepted")
        fun cancelled() = event("cancelled")
        fun success() = event("success")
        fun newAccountRequested() = event("new_account_requested")
        fun error() = event("error")
        fun authorized() = event("authorized")
    }

    object Gimap {
        fun error() = EventType("gimap.error")
        fun failure() = EventType("gimap.failure")
    }

    object User {
        fun logout() = EventType("user.logout")
        fun accountRemoved() = EventType("user.account_removed")
        fun tokensDropped() = EventType("user.tokens_dropped")
        fun calendarData() = EventType("user.calendar_data")
        fun link() = EventType("user.link")
    }
}
