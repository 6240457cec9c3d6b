/*
 * Builds a new SplashViewModel on each call, taking every constructor argument from Koin rather
 * than from the caller.
 */
package app.di3

import api.query.AccountProvider as PassportAccountProvider
import app.calendar.tab.SplashViewModel
import app.di.connectivity.AppModule2 as ConnectivityModule
import app.di5.SdkInitializer
import app.profile.SyncTrigger
import app.usersync.ConnectivityRefresher
import onboarding.OnboardingSettings as OnboardingSettingsDataSource
import app.userconfig.UserConfigUseCase

/**
 * Dependencies come from two Koin containers, the app one and the SDK one.
 */
fun SplashViewModel.Companion.createAppComponent(): SplashViewModel {
    val appComponent = ConnectivityModule.instance.koin
    val sdkComponent = SdkInitializer.getInstance().koin
    // loginUseCase receives the app container's SyncTrigger and userConfigUpdateService the SDK
    // container's ConnectivityRefresher; the two null arguments ask Koin for each class's
    // unqualified definition with no parameters.
    return SplashViewModel(
        passportAccountProvider = appComponent.get(PassportAccountProvider::class, null, null),
        onboardingSettingsDataSource = appComponent.get(OnboardingSettingsDataSource::class, null, null),
        userConfigUseCase = sdkComponent.get(UserConfigUseCase::class, null, null),
        loginUseCase = appComponent.get(SyncTrigger::class, null, null),
        userConfigUpdateService = sdkComponent.get(ConnectivityRefresher::class, null, null),
    )
}
