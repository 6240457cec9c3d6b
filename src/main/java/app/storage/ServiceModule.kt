/*
 * Builds a Koin module of app-wide singletons: theme settings and a theme repository, one account
 * session repository also exposed under its login-requester and account-repository interfaces, a
 * backup service built on those, and onboarding settings. Koin singles are created lazily on first
 * request, so the order of registration inside the module does not constrain dependencies.
 */
package app.storage

import account.repository.AccountRepository
import account.repository.LoginRequester as AnalyticsTrackerWrapper
import app.datastore.CachedDataStoreRegistry
import app.profile.SyncTrigger
import app.profile.session.AccountSessionRepository
import app.usersync.ThemeDataSource
import app.usersync.ThemeRepository
import backup.BackupService
import onboarding.OnboardingSettings
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

object ServiceModule {
    fun createModule() =
        module {
            registerSettingsSingletons()
            registerCoreSingletons()
        }

    private fun Module.registerCoreSingletons() {
        single { createCacheManager() }

        single { provideCacheInterface() }

        single { provideCacheReader() }

        single { createBackupService() }

        single { createOnboardingSettings() }
    }

    /**
     * Runs on the scope registered under the global IO qualifier; the login lambda looks up
     * SyncTrigger each time it is invoked, not when the repository is built.
     */
    private fun Scope.createCacheManager(): AccountSessionRepository =
        AccountSessionRepository(
            coroutineScope = get(named("CoroutineScope_Global_IO")),
            profileService = get(),
            requestLoginUseCase = {
                get<SyncTrigger>().syncProfile()
            },
        )

    /**
     * Both interface bindings return the same singleton, so the backup service's two dependencies
     * are one AccountSessionRepository instance.
     */
    private fun Scope.provideCacheInterface(): AnalyticsTrackerWrapper = get<AccountSessionRepository>()

    private fun Scope.provideCacheReader(): AccountRepository = get<AccountSessionRepository>()

    private fun Scope.createBackupService(): BackupService =
        BackupService(
            analyticsTrackerWrapper = get<AnalyticsTrackerWrapper>(),
            accountRepository = get<AccountRepository>(),
        )

    private fun Scope.createOnboardingSettings(): OnboardingSettings =
        OnboardingSettings(get<CachedDataStoreRegistry>().getDataStore("ONBOARDING_SETTINGS"))

    private fun Module.registerSettingsSingletons() {
        single { createThemeSettings() }

        single { createThemeRepository() }
    }

    private fun Scope.createThemeSettings(): ThemeDataSource =
        ThemeDataSource(
            dataStore = get<CachedDataStoreRegistry>().getDataStore("ThemeSettings"),
        )

    /**
     * The untyped get() resolves ThemeDataSource, the single registered by createThemeSettings.
     */
    private fun Scope.createThemeRepository(): ThemeRepository =
        ThemeRepository(dataSource = get())
}
