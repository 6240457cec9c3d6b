package app.calendar.link

import app.di5.SdkInitializer
import org.koin.core.qualifier.named
import sdk.dependencies.SdkDependencies

/**
 * Each call builds a new handler, resolving both dependencies by qualifier from the SDK service
 * container.
 */
fun CalendarEventData.Companion.create(): CalendarLinkHandler {
    val serviceContainer = SdkInitializer.getInstance().koin
    return CalendarLinkHandler(
        timeZone = serviceContainer.get(qualifier = named(SdkDependencies.SdkTimeZone.name)),
        calendarLinkEventService = serviceContainer
            .get(qualifier = named(SdkDependencies.OpenLink.name)),
    )
}
