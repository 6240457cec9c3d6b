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
            // The app token names the host (its package), not its embedding mode: SdkConfig turns
            // pushAllowed (the profile's sign-out, the user settings' time-zone row) off for a
            // "Standalone" token.
            sdkConfig = SdkConfig(config.context, config.context.packageName),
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
