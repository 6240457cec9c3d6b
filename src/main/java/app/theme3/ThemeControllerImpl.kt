package app.theme3

import app.di.registerDependencies
import app.di5.ServiceLocator
import sdkconfig.SdkConfig

/**
 * Starts the calendar SDK with the host's config: its accounts, analytics, theme and handlers.
 */
internal class ThemeControllerImpl : ThemeController {
    override fun bind(config: CalendarConfig) {
        ServiceLocator.registerDependencies(
            context = config.context,
            sdkConfig = SdkConfig(config.context, config.embeddingMode),
            accountProvider = config.accountProvider,
            analyticsProvider = config.analyticsProvider,
            themeProvider = config.themeProvider,
            calendarSendEmailHandler = config.sendEmailHandler,
            calendarTapUserHandler = config.tapUserHandler,
            calendarTapMeetingRoomHandler = config.tapMeetingRoomHandler,
            calendarCheckVPNService = config.calendarCheckVPNService,
        )
    }
}
