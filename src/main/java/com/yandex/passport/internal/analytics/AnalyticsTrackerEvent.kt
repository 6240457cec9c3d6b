package com.yandex.passport.internal.analytics

/**
 * The events the library tracks about its users and its activities. Each event is named by its
 * group and its own name, e.g. "user.uid_added".
 */
object AnalyticsTrackerEvent {

    interface EventType {
        val event: String
    }

    enum class UserEvent : EventType {
        SIMPLE,
        UID_ADDED,
        UID_REMOVED,
        UID_UPDATED,
        ERROR;

        override val event: String
            get() = "user.${name.lowercase()}"
    }

    enum class ActivityEvent : EventType {
        NOT_FOUND,
        TARGET_PACKAGE,
        CREATED,
        RESUMED,
        PAUSED,
        STOPPED,
        INTENT_FLAGS,
        DESTROYED;

        override val event: String
            get() = "activity.${name.lowercase()}"
    }
}
