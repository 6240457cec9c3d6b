package app.navigation

import app.di.AppKoin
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
    // Every dependency below comes from this one container, so the view model gets whatever
    // instances it holds at the moment create() is called.
    val container = AppKoin.koin.b()
    // The casts are unchecked. A wrong registration fails with ClassCastException, except
    // Flow<String?>: its element type is erased, so the mismatch only shows when values are
    // collected.
    return OnboardingViewModel(
        api = container.f().b().b(PassportApi::class, null, null) as PassportApi,
        authEvents = container.f().b().b(Flow::class, null, null) as Flow<String?>,
        permissionManager = container.f().b().b(PermissionManager::class, null, null) as PermissionManager,
        sessionRepository = container.f().b().b(SessionRepository::class, null, null) as SessionRepository,
        onboardingSettings = container.f().b().b(OnboardingSettings::class, null, null) as OnboardingSettings,
        slideViewTracker = container.f().b().b(SlideViewTracker::class, null, null) as SlideViewTracker,
        syncTrigger = container.f().b().b(SyncTrigger::class, null, null) as SyncTrigger,
    )
}
