/*
 * Builds the feedback view model and two different theme view models by hand. Their dependencies
 * come from Koin containers reached through global singletons, not through constructor injection.
 * Most values come from the connectivity module. Only the SDK time zone comes from
 * SdkInitializer's separate container.
 */
package app.di2

import app.theme2.ThemeViewModel as CounterViewModel
import app.data.AppThemeSource
import app.di.connectivity.AppModule2 as ConnectivityDi
import app.di5.SdkInitializer
import app.feedback.FeedbackViewModel
import app.model.BaseModel
import app.session.SessionRepository
import app.theme.ThemeViewModel
import kotlinx.coroutines.flow.StateFlow
import app.time.period.ZoneId
import org.koin.core.qualifier.named
import sdk.dependencies.SdkDependencies

fun ThemeViewModel.Companion.provideCoordinatorFactory(): ThemeViewModel {
    val connectivity = ConnectivityDi.instance.koin
    // This is a second container, so the time zone lookup fails if that qualifier is bound only in
    // the connectivity module.
    val sdk = SdkInitializer.getInstance().koin
    val appTheme = connectivity.get<AppThemeSource>()
    val sessionRepository = connectivity.get<SessionRepository>()
    // Only these two BaseModel members are passed on, not the model itself.
    val featureEnabled = connectivity.get<BaseModel>().featureEnabled
    val isOffline = connectivity.get<BaseModel>().isOffline
    val sdkTimeZone = sdk.get<StateFlow<ZoneId>>(named(SdkDependencies.SdkTimeZone.name))

    return ThemeViewModel(
        appTheme,
        sessionRepository,
        featureEnabled,
        isOffline,
        sdkTimeZone
    )
}

internal fun FeedbackViewModel.Companion.provideDeviceStateFactory(): FeedbackViewModel {
    val connectivity = ConnectivityDi.instance.koin
    val baseModel = connectivity.get<BaseModel>()
    val sessionRepository = connectivity.get<SessionRepository>()
    // The view model receives just the feedback URL taken from BaseModel, plus the session
    // repository.
    return FeedbackViewModel(baseModel.feedbackUrl, sessionRepository)
}

/**
 * CounterViewModel is an alias for app.theme2.ThemeViewModel, a separate class from
 * app.theme.ThemeViewModel above.
 */
fun CounterViewModel.Companion.provideCounterFactory(): CounterViewModel {
    val connectivity = ConnectivityDi.instance.koin
    val appTheme = connectivity.get<AppThemeSource>()
    return CounterViewModel(appTheme)
}
