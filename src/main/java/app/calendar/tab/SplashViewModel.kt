/*
 * Decides which tab screen to show at start-up and publishes the choice through state, which
 * begins at Splash. The init coroutine suspends on the first account state from
 * passportAccountProvider. With a passport uid it waits for the config update to finish, then
 * shows either Main or the availability-intervals onboarding. Without a uid it goes to Main after
 * starting a profile sync if onboarding was completed, and to Onboarding otherwise.
 */
package app.calendar.tab

import api.query.AccountProvider as PassportAccountProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import onboarding.OnboardingSettings as OnboardingSettingsDataSource
import app.profile.SyncTrigger
import app.userconfig.UserConfigUseCase
import app.usersync.ConnectivityRefresher

class SplashViewModel(
    private val loginUseCase: SyncTrigger,
    private val onboardingSettingsDataSource: OnboardingSettingsDataSource,
    private val userConfigUseCase: UserConfigUseCase,
    private val userConfigUpdateService: ConnectivityRefresher,
    private val passportAccountProvider: PassportAccountProvider
) : ViewModel() {

    val state: MutableStateFlow<TabState> = MutableStateFlow(TabState.Splash)

    init {
        viewModelScope.launch {
            val account = passportAccountProvider.awaitFirstState().currentAccountOrNull
            if (account?.passport?.uid != null) {
                awaitConfigLoaded()
                // The config must be loaded first so the flag read below sees fresh data. Marking
                // the onboarding as shown before emitting it means later launches go straight to
                // Main.
                if (onboardingSettingsDataSource.isAvailabilityIntervalsOnboardingShown() || readFeatureFlag().not()) {
                    state.value = TabState.Main
                } else {
                    onboardingSettingsDataSource.setAvailabilityIntervalsOnboardingShown()
                    state.value = TabState.AvailabilityIntervalsOnboarding
                }
            } else if (onboardingSettingsDataSource.isOnboardingCompleted()) {
                loginUseCase.syncProfile()
                state.value = TabState.Main
            } else {
                state.value = TabState.Onboarding
            }
        }
    }

    private fun readFeatureFlag(): Boolean {
        // Reads only the current snapshot; a null config or null flags count as false, which sends
        // the user to Main.
        return userConfigUseCase.config
            .value
            ?.featureFlags
            ?.isEnableMeetingAvailabilityHolidayWorkDay == true
    }

    // Suspends until the user config update is no longer in progress.
    private suspend fun awaitConfigLoaded() {
        userConfigUpdateService.loading
            .filter { it.not() }
            .first()
    }

    /**
     * Only restarts the profile sync and leaves state unchanged.
     */
    fun retryLogin() {
        loginUseCase.syncProfile()
    }

    companion object
}
