/*
 * Each property pulls its instance from the SDK's Koin container on first read and caches it, so
 * the first read of any property depends on SdkInitializer.getInstance() being usable at that
 * moment. Kotlin's lazy is synchronized by default, so concurrent first reads resolve only once.
 */
package app.di5

import app.localization.MonthSymbols
import app.mapcall.CalendarSettings
import app.permission.PermissionManager
import app.session.SessionSource
import app.data.ThemeMode
import app.state2.StateFlowProvider
import kotlinx.coroutines.flow.StateFlow

/**
 * Central registry for service interfaces used throughout the SDK.
 * Handles lazy initialization and retrieval of service instances via the [SdkInitializer].
 */
object ServiceLocator {

    val pushTokenRepository: MonthSymbols by lazy { createPushTokenRepository() }

    /**
     * Koin looks this up by the class StateFlowProvider, so the ThemeMode type argument does not
     * take part in choosing the binding.
     */
    val accountRepository: StateFlowProvider<ThemeMode> by lazy { createAccountRepository() }

    val eventsRepository: PermissionManager by lazy { createEventsRepository() }

    /**
     * Caches the flow returned by getUserStateOf() rather than the SessionSource, so a later
     * change to that binding is not seen here.
     */
    val syncState: StateFlow<*> by lazy { createSyncState() }

    val calendarSettings: CalendarSettings by lazy { createCalendarSettings() }

    private fun createPushTokenRepository(): MonthSymbols {
        return SdkInitializer.getInstance().koin.get<MonthSymbols>()
    }

    private fun createAccountRepository(): StateFlowProvider<ThemeMode> {
        return SdkInitializer.getInstance().koin.get<StateFlowProvider<ThemeMode>>()
    }

    private fun createEventsRepository(): PermissionManager {
        return SdkInitializer.getInstance().koin.get<PermissionManager>()
    }

    private fun createSyncState(): StateFlow<*> {
        return SdkInitializer.getInstance().koin.get<SessionSource>().getUserStateOf()
    }

    private fun createCalendarSettings(): CalendarSettings {
        return SdkInitializer.getInstance().koin.get<CalendarSettings>()
    }
}
