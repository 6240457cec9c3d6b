/*
 * Builds a CalendarTabViewModel by passing one app-container object and four SDK-container values
 * by position, so their order must match the constructor's parameter order.
 */
package app.di3

import app.calendar.tab.CalendarTabViewModel
import app.di.connectivity.AppModule2 as ConnectivityModule
import app.di5.SdkInitializer
import app.network2.AppState
import app.session.SessionRepository
import calendar.refresh.EventUpdateSource
import app.userconfig.UserConfigUseCase

internal fun CalendarTabViewModel.Companion.createScreenComponent(): CalendarTabViewModel {
    val appComponent = ConnectivityModule.instance.koin
    val sdkComponent = SdkInitializer.getInstance().koin
    // AppState is looked up twice, once for refreshFlow and once for isPushAllowed, so both values
    // share one object only if Koin returns the same instance each time.
    return CalendarTabViewModel(
        appComponent.get(SessionRepository::class, null, null),
        sdkComponent.get(UserConfigUseCase::class, null, null),
        sdkComponent.get(EventUpdateSource::class, null, null),
        sdkComponent.get<AppState>(AppState::class, null, null).refreshFlow,
        sdkComponent.get<AppState>(AppState::class, null, null).isPushAllowed,
    )
}
