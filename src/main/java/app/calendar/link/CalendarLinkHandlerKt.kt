package app.calendar.link

import app.di5.SdkInitializer
import app.value.qualifier
import sdk.dependencies.SdkDependencies

/**
 * Each call builds a new handler, resolving both dependencies by qualifier from the SDK service
 * container's scope.
 */
fun CalendarEventData.Companion.create(): CalendarLinkHandler {
    val serviceContainer = SdkInitializer.getInstance().serviceContainer()
    return CalendarLinkHandler(
        timeZone = serviceContainer.scope().resolver().get(qualifier = SdkDependencies.SdkTimeZone.key.name.qualifier),
        calendarLinkEventService = serviceContainer.scope()
            .resolver()
            .get(qualifier = SdkDependencies.OpenLink.key.name.qualifier),
    )
}
