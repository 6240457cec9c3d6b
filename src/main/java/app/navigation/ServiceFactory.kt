/*
 * Builds an OnboardingViewModel by pulling each of its seven dependencies from the shared
 * dependency container. Each one is looked up by its class alone, with no qualifier and no
 * parameters, and is then cast to the type the constructor expects. The event stream is requested
 * by the raw Flow class and then treated as a flow of nullable strings.
 */
package app.navigation

import app.di.connectivity.AppModule2 as AppKoin
import app.onboarding2.SlideViewTracker
import app.permission.PermissionManager
import app.profile.SyncTrigger
import app.session.SessionRepository
import onboarding.OnboardingSettings
import com.yandex.passport.api.PassportApi
import kotlinx.coroutines.flow.Flow

/**
 * Factory function that instantiates the view model with its dependencies
 * resolved from the application's dependency container.
 */
@Suppress("UNCHECKED_CAST")
public fun OnboardingViewModel.Companion.create(): OnboardingViewModel {
    // Each get call below resolves the one unqualified definition registered for that class, so
    // the container has to hold such a definition for every class listed.
    val container = AppKoin.instance.koin
    return OnboardingViewModel(
        passportApi = container.get<Any>(PassportApi::class, null, null) as PassportApi,
        appEvents = container.get<Any>(Flow::class, null, null) as Flow<String?>,
        permissionsController = container.get<Any>(PermissionManager::class, null, null) as PermissionManager,
        profileService = container.get<Any>(SessionRepository::class, null, null) as SessionRepository,
        onboardingSettings = container.get<Any>(OnboardingSettings::class, null, null) as OnboardingSettings,
        onboardingAnalytics = container.get<Any>(SlideViewTracker::class, null, null) as SlideViewTracker,
        loginUseCase = container.get<Any>(SyncTrigger::class, null, null) as SyncTrigger,
    )
}
