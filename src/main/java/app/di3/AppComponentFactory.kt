package app.di3

import api.query.PassportAccountProvider
import app.calendar.tab.SplashViewModel
import app.di.connectivity.ConnectivityModule
import app.di5.SdkInitializer
import app.profile.SyncTrigger
import app.usersync.ConnectivityRefresher
import onboarding.OnboardingSettings as OnboardingSettingsDataSource
import userconfig.UserConfigUseCase

/**
 * Dependencies come from two Koin containers, the app one and the SDK one. Arguments are
 * positional, so their order must match the SplashViewModel constructor.
 */
fun SplashViewModel.Companion.createAppComponent(): SplashViewModel {
    val appComponent = ConnectivityModule.getKoin().container
    val sdkComponent = SdkInitializer.getInstance().container
    return SplashViewModel(
        appComponent.scopeRegistry.rootScope.get(PassportAccountProvider::class, null, null),
        appComponent.scopeRegistry.rootScope.get(OnboardingSettingsDataSource::class, null, null),
        sdkComponent.scopeRegistry.rootScope.get(UserConfigUseCase::class, null, null),
        sdkComponent.scopeRegistry.rootScope.get(SyncTrigger::class, null, null),
        appComponent.scopeRegistry.rootScope.get(ConnectivityRefresher::class, null, null),
    )
}
