package app.di3

import app.calendar.tab.CalendarTabViewModel
import app.di.connectivity.ConnectivityModule
import app.di5.SdkInitializer
import app.network2.AppState
import app.session.SessionRepository
import calendar.refresh.EventUpdateSource
import userconfig.UserConfigUseCase

/**
 * Only the session repository comes from the app container; the rest come from the SDK container.
 * AppState is looked up once per property, passing refreshFlow and isPushAllowed rather than
 * AppState itself.
 */
fun CalendarTabViewModel.Companion.createScreenComponent(): CalendarTabViewModel {
    val appComponent = ConnectivityModule.getKoin().container
    val sdkComponent = SdkInitializer.getInstance().container
    return CalendarTabViewModel(
        appComponent.get(SessionRepository::class, null, null),
        sdkComponent.get(UserConfigUseCase::class, null, null),
        sdkComponent.get(EventUpdateSource::class, null, null),
        sdkComponent.scopeRegistry.rootScope.get<AppState>(AppState::class, null, null).refreshFlow,
        sdkComponent.scopeRegistry.rootScope.get<AppState>(AppState::class, null, null).isPushAllowed,
    )
}
