/*
 * Tests which first screen SplashViewModel picks. Each splash is built from real
 * AccountRepository, ProfileSyncer and ConnectivityRefresher instances over a fake account
 * provider, a config repository that does nothing, and a fixed UserConfig whose flags differ only
 * in the availability flag. The onboarding flags live in one preferences data store that every
 * splash in a test shares, so a second splash sees what the first one stored. awaitDestination
 * drives the main looper until the state leaves TabState.Splash, and one test also collects
 * AppInfo's event flow to see the sign-in request.
 */
package app.calendar.tab

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.query.AccountEnv
import api.query.AccountProvider
import api.query.AccountState
import api.query.CurrentAccount
import api.query.PassportAccount
import app.accountrepo.AccountRepository
import app.calendar4.NetworkType
import app.datastore.PreferencesDataStoreFactory
import app.main.AppInfo
import app.model.RequestEvent
import app.profile.ProfileSyncer
import app.userconfig.ConfigRepository
import app.userconfig.UserConfigUseCaseImpl
import app.usersync.ConnectivityRefresher
import calendar.features.FeatureFlags
import calendar.features.UserConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import onboarding.OnboardingSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The splash picks the first screen (onboarding, intervals onboarding or main) from the signed-in
 * account, the stored onboarding flags and the availability-intervals feature flag.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Handed to the repository and the refresher as their coroutine scope; cancelled after each
     * test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val appConfig = AppInfo()

    // The onboarding flags live in the same store the app's container hands out.
    private val onboardingSettings =
        OnboardingSettings(PreferencesDataStoreFactory(context).createDataStore("ONBOARDING_SETTINGS"))

    @After
    fun tearDown() = scope.cancel()

    /** The signed-in accounts as the account library reports them. */
    private class Accounts(state: AccountState) : AccountProvider {
        override val state = MutableStateFlow(state)
        override suspend fun awaitFirstState(): AccountState = state.value
        // Matches the uid against the current account's passport uid; with Unauthorized there is
        // no current account, so the answer is false.
        override suspend fun isCurrent(uid: Long) = state.value.currentAccountOrNull?.passport?.uid == uid
        override suspend fun setCurrentAccount(uid: Long, env: AccountEnv) = Unit
        override suspend fun hardLogout(uid: Long, env: AccountEnv) = Unit
        override suspend fun resolveLoginName(login: String, domain: String, uid: Long) = login
    }

    /**
     * Unlike the calendar tab test, this account has no avatar URL (sixth argument null).
     */
    private val account = PassportAccount(42L, AccountEnv.PROD, "Ann", "Lee", null, null, "ann@example.org", false, false)

    private fun signedIn() = Accounts(AccountState.Authorized("token", account, listOf(account)))

    /**
     * Twenty-nine positional flags, all false except the eleventh, which takes the argument; the
     * tests treat it as the availability-intervals switch.
     */
    private fun flags(availabilityHolidayWorkDay: Boolean) = FeatureFlags(
        false, false, false, false, false, false, false, false, false, false,
        availabilityHolidayWorkDay, false, false, false, false, false, false, false, false, false,
        false, false, false, false, false, false, false, false, false,
    )

    /**
     * Every call builds a fresh repository and view model, but onboardingSettings is the same
     * field, so stored flags carry from one splash to the next within a test.
     */
    private fun splash(accounts: Accounts, availabilityFlag: Boolean = false): SplashViewModel {
        val sessionRepository = AccountRepository(accounts, scope, appConfig)
        // The refresher's repository refreshes nothing and observes an empty flow, so the only
        // config the splash sees is the fixed UserConfig below.
        val configRepository = object : ConfigRepository {
            override suspend fun refreshConfig(currentAccount: CurrentAccount) = Unit
            override fun observe(userId: Long, mesh: Boolean): Flow<UserConfig?> = emptyFlow()
            override suspend fun fetchAndSave(token: String, userId: Long, env: AccountEnv) = Unit
        }
        return SplashViewModel(
            loginUseCase = ProfileSyncer(appConfig, sessionRepository),
            onboardingSettingsDataSource = onboardingSettings,
            userConfigUseCase = UserConfigUseCaseImpl(MutableStateFlow(UserConfig(flags(availabilityFlag)))),
            userConfigUpdateService = ConnectivityRefresher(
                flowOf(NetworkType.WIFI), configRepository, sessionRepository.userState, scope,
            ),
            passportAccountProvider = accounts,
        )
    }

    /**
     * Returns whatever state holds at the deadline, so a splash that never decides is reported as
     * TabState.Splash by the caller's assertion.
     */
    private fun awaitDestination(viewModel: SplashViewModel): TabState {
        val deadline = System.currentTimeMillis() + 30_000
        while (viewModel.state.value == TabState.Splash && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.state.value
    }

    @Test
    fun firstLaunchWithoutAccountShowsTheOnboarding() {
        // No account and no stored onboarding flag: the onboarding is shown.
        assertEquals(TabState.Onboarding, awaitDestination(splash(Accounts(AccountState.Unauthorized))))
    }

    @Test
    fun onboardingDoneButSignedOutGoesToMainAndAsksForSignIn() {
        // Stored before the splash is built, so its first read already finds onboarding passed.
        runBlocking { onboardingSettings.markOnboardingPassed() }
        val events = mutableListOf<RequestEvent>()
        // UNDISPATCHED runs the collector on this thread up to its first suspension, so it is
        // collecting before the splash is created; the sleep adds a margin on the Default
        // dispatcher.
        val collector = scope.launch(start = CoroutineStart.UNDISPATCHED) { appConfig.eventFlow.collect { events += it } }
        Thread.sleep(100)

        assertEquals(TabState.Main, awaitDestination(splash(Accounts(AccountState.Unauthorized))))
        val deadline = System.currentTimeMillis() + 30_000
        // The request may arrive after the state has already become Main, so the list is polled
        // separately.
        while (events.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        collector.cancel()
        // No account is known, so the sign-in screen is asked for without a way back.
        assertEquals(RequestEvent.RequestAuth(false), events.single())
    }

    @Test
    fun availabilityIntervalsOnboardingIsShownOnceWhenTheFeatureIsOn() {
        // The first splash shows the intervals onboarding and stores that it was shown; the
        // second, sharing the store, goes to Main.
        assertEquals(TabState.AvailabilityIntervalsOnboarding, awaitDestination(splash(signedIn(), availabilityFlag = true)))
        assertEquals(TabState.Main, awaitDestination(splash(signedIn(), availabilityFlag = true)))
    }

    @Test
    fun signedInWithTheFeatureOffGoesStraightToMain() {
        assertEquals(TabState.Main, awaitDestination(splash(signedIn(), availabilityFlag = false)))
        // Not marked as shown, so turning the feature on later still shows it.
        assertEquals(TabState.AvailabilityIntervalsOnboarding, awaitDestination(splash(signedIn(), availabilityFlag = true)))
    }
}
