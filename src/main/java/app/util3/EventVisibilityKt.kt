/*
 * Converts AccessLevel to its API string and to CalendarEvent.AccessLevel, and converts back; each
 * when is exhaustive, so a new enum value fails to compile until every mapping handles it.
 */
@file:JvmName("EventVisibilityKt")

package app.util3

import calendar.event.CalendarEvent

fun AccessLevel.toApiName(): String {
    return when (this) {
        AccessLevel.PUBLIC -> "public"
        AccessLevel.ORGANIZATION -> "organization"
        AccessLevel.ADMINS -> "admins"
    }
}

fun AccessLevel.toModelVisibility(): CalendarEvent.AccessLevel {
    return when (this) {
        AccessLevel.PUBLIC -> CalendarEvent.AccessLevel.PUBLIC
        AccessLevel.ORGANIZATION -> CalendarEvent.AccessLevel.ORGANIZATION
        AccessLevel.ADMINS -> CalendarEvent.AccessLevel.ADMINS
    }
}

/**
 * Non-null values map one to one; a null receiver falls back to ORGANIZATION when isCorp is true,
 * otherwise to PUBLIC.
 */
fun CalendarEvent.AccessLevel?.fromModelVisibility(isCorp: Boolean): AccessLevel {
    return this
        ?.let { visibility ->
            when(visibility) {
                CalendarEvent.AccessLevel.PUBLIC -> AccessLevel.PUBLIC
                CalendarEvent.AccessLevel.ORGANIZATION -> AccessLevel.ORGANIZATION
                CalendarEvent.AccessLevel.ADMINS -> AccessLevel.ADMINS
            }
        }
        ?: if (isCorp) AccessLevel.ORGANIZATION else AccessLevel.PUBLIC
}
