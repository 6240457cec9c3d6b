/*
 * Backs the app's onboarding view model with a fake account library that holds two device
 * accounts, a PassportAccountProvider and AccountRepository over it, and a DataStore of onboarding
 * settings. The provider's coroutines run on a Default-dispatcher scope, while the test thread
 * waits by polling state and idling the Robolectric main looper between checks. Each test builds
 * the view model once, and that call starts a Koin container holding the provider. tearDown stops
 * Koin and cancels the scope, so the next test can start its own container.
 */
package app.navigation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.query.AccountEnv
import api.query.AccountState
import app.account.AccountInfo
import app.account.PassportParams
import app.accountrepo.AccountRepository
import app.datastore.PreferencesDataStoreFactory
import app.di.PassportAccountProvider
import app.main.AppInfo
import app.mapcall.MapSink
import app.onboarding4.OnboardingAnalyticsTracker
import app.permission.PermissionManagerImpl
import app.profile.ProfileSyncer
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.ApiAccountsFilterSource
import com.yandex.passport.api.AuthorizationUrlProperties
import com.yandex.passport.api.EventType
import com.yandex.passport.api.IntentFactory
import com.yandex.passport.api.LayerUpdateRequest
import com.yandex.passport.api.LoginResult
import com.yandex.passport.api.LoginAction
import com.yandex.passport.api.PassportAccount
import com.yandex.passport.api.PassportApi
import com.yandex.passport.api.PassportEnvironment
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.ProfileSource
import com.yandex.passport.api.UnsubscribeMailingStatus
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.internal.PassportAccountImpl
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.impl.ContractFactoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import onboarding.OnboardingSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The login screen's result, read through the client's login contract as AppActivity
 * registers it, reaches OnboardingViewModel.onUidChanged and signs the account in; a logout
 * result, through the logout contract, disconnects the account it was for and leaves another
 * account current, or none. The push-permission screen's button asks for the permission
 * and moves on to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingLoginTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the rest. Default keeps the
     * provider's work off the main looper, which the test thread drives by hand.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Uid 42 is the account the login result carries; the test later expects 42 as the signed-in
     * uid and token-42 as its token.
     */
    private val uid = PassportUid.Factory.from(PassportEnvironment.PRODUCTION, 42L) as Uid
    private val deviceAccount = PassportAccountImpl(
        uid, "Ann", "Ann", "Lee", null, "ann@example.org", "ann", AccountType.PORTAL, false, false
    )
    private val secondAccount = PassportAccountImpl(
        PassportUid.Factory.from(PassportEnvironment.PRODUCTION, 43L) as Uid,
        "Bob", "Bob", "Ray", null, "bob@example.org", "bob", AccountType.PORTAL, false, false
    )
    /**
     * Both accounts are on the device from the start; which one is current is decided by the
     * provider, not by this list.
     */
    private val deviceAccounts = listOf(deviceAccount, secondAccount)

    /** The account library as the device shows it: two accounts signed in on the device. */
    private inner class DeviceAccounts : PassportApi {
        // Builds the token from the uid's value, so uid 42 yields "token-42".
        override suspend fun getToken(uid: PassportUid) = Result.success(ClientToken("token-${uid.value}", "client"))
        // Matches on the numeric value, not on object identity; an unknown uid gives a failed
        // Result.
        override suspend fun getAccount(uid: PassportUid): Result<PassportAccount> =
            deviceAccounts.firstOrNull { it.uid.value == uid.value }?.let { Result.success<PassportAccount>(it) }
                ?: Result.failure(NoSuchElementException())
        // Ignores the filter and always returns both device accounts.
        override suspend fun getAccounts(filter: ApiAccountsFilterSource): Result<List<PassportAccount>> =
            Result.success(deviceAccounts)
        // Both succeed without changing anything, so the fake keeps no record of the current
        // account or of sign-outs.
        override suspend fun setCurrentAccount(uid: PassportUid) = Result.success(Unit)
        override suspend fun logout(uid: PassportUid) = Result.success(Unit)
        override suspend fun getAuthorizationUrl(block: AuthorizationUrlProperties.Builder.() -> Unit) =
            Result.failure<String>(UnsupportedOperationException())
        // The contracts wrap intents that carry nothing; the tests use them only to parse results,
        // never to launch a screen.
        override fun getContracts(): LayerUpdateRequest = ContractFactoryImpl(object : IntentFactory {
            override fun createLoginIntent(context: Context, loginProperties: ProfileSource) = Intent()
            override fun createLogoutIntent(context: Context, logoutProperties: UnsubscribeMailingStatus) = Intent()
        })
    }

    private val passportApi = DeviceAccounts()
    /**
     * Shares the fake library and the test scope with everything built below.
     */
    private val accounts = PassportAccountProvider(context, passportApi, scope)
    private val onboardingSettings =
        OnboardingSettings(PreferencesDataStoreFactory(context).createDataStore("ONBOARDING_SETTINGS"))

    /**
     * Synchronized because the analytics sink may be called from background coroutines while the
     * test thread reads the list.
     */
    private val sent = java.util.Collections.synchronizedList(mutableListOf<String>())

    /**
     * Must be called at most once per test: startKoin fails when a container is already running,
     * and only tearDown stops it.
     */
    private fun onboardingViewModel(): OnboardingViewModel {
        // The view model takes the account provider from the app's container, as declareModule fills it.
        startKoin { modules(module { single { accounts } }) }
        val appConfig = AppInfo()
        // The repository and the login use case share this provider, so a sign-in through either
        // shows in accounts.state.
        val sessionRepository = AccountRepository(accounts, scope, appConfig)
        return OnboardingViewModel(
            passportApi = passportApi,
            appEvents = emptyFlow(),
            profileService = sessionRepository,
            permissionsController = PermissionManagerImpl(context),
            onboardingSettings = onboardingSettings,
            onboardingAnalytics = OnboardingAnalyticsTracker(object : MapSink {
                // Keeps only the event name; its parameters are dropped.
                override fun send(event: String, map: Map<String, Any?>?) {
                    sent += event
                }
            }),
            loginUseCase = ProfileSyncer(appConfig, sessionRepository),
        )
    }

    @After
    fun tearDown() {
        stopKoin()
        scope.cancel()
    }

    /**
     * Polls for up to 30 seconds, idling the main looper on each round so work posted there runs.
     * On timeout it returns the last state anyway, so the caller's assertion reports the failure.
     */
    private fun awaitState(expected: (AccountState) -> Boolean): AccountState {
        val deadline = System.currentTimeMillis() + 30_000
        while (!expected(accounts.state.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return accounts.state.value
    }

    @Test
    fun loginResultSignsTheAccountInAndLogoutDisconnectsIt() {
        val viewModel = onboardingViewModel()
        // Even with two accounts on the device, no account is current before a login result
        // arrives.
        assertTrue(awaitState { it !is AccountState.Initialization } is AccountState.Unauthorized)

        // The login screen hands back its result; AppActivity passes a LoggedIn uid on.
        val sent = EventType.LoggedIn(uid, deviceAccount, LoginAction.PASSWORD, null).toActivityResult()
        // The cast checks that the login contract turns the built result back into a LoggedIn
        // event with the same uid.
        val result = viewModel.passportUser.parseResult(sent.resultCode, sent.data) as EventType.LoggedIn
        viewModel.onUidChanged(result.uid)

        // Waiting for Authorized, not just for a change, skips any intermediate state.
        val signedIn = awaitState { it is AccountState.Authorized } as AccountState.Authorized
        assertEquals(42L, signedIn.currentAccountOrNull?.passport?.uid)
        assertEquals("token-42", signedIn.token)
        // Signing in also marks the onboarding as passed, so the next start skips it.
        val deadline = System.currentTimeMillis() + 30_000
        // The completion flag is written asynchronously after sign-in, so it is polled; each round
        // reads the stored value afresh.
        while (!runBlocking { onboardingSettings.isOnboardingCompleted() } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(runBlocking { onboardingSettings.isOnboardingCompleted() })

        // A second account signs in and becomes the current one.
        viewModel.onUidChanged(secondAccount.uid)
        // The state is already Authorized for 42, so the wait keys on uid 43 becoming current.
        assertEquals(43L, (awaitState { it.currentAccountOrNull?.passport?.uid == 43L }).currentAccountOrNull?.passport?.uid)

        // The logout sheet's result, read through the logout contract AppActivity registers: on
        // Success AppActivity disconnects the account it started the logout for; the other account
        // becomes current, and after the last one none is.
        assertSame(LoginResult.Success, viewModel.authState.parseResult(Activity.RESULT_OK, null))
        // Rebuilds account 43's passport uid from the app's account info, the way a disconnect is
        // started from a stored account.
        viewModel.disconnectAccount(PassportParams.createUid(AccountInfo(43L, AccountEnv.PROD)))
        val left = awaitState { it.currentAccountOrNull?.passport?.uid == 42L } as AccountState.Authorized
        // Only account 42 is left in the state's account list.
        assertEquals(listOf(42L), left.accounts.map { it.uid })
        viewModel.disconnectAccount(PassportParams.createUid(AccountInfo(42L, AccountEnv.PROD)))
        // Disconnecting the last account leaves no current account.
        assertEquals(AccountState.Unauthorized, awaitState { it is AccountState.Unauthorized })
    }

    @Test
    fun pushPermissionButtonMovesOnToTheMainScreen() {
        // Granting the permission first lets the request resolve as granted without a system
        // dialog; the analytics check at the end relies on that.
        shadowOf(context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val viewModel = onboardingViewModel()
        val events = java.util.Collections.synchronizedList(mutableListOf<NavigationEvent>())
        // UNDISPATCHED runs the collector on this thread up to its first suspension, so it is
        // already collecting before the request is made.
        val collector = scope.launch(start = CoroutineStart.UNDISPATCHED) { viewModel.events.collect { events += it } }
        // Extra margin before the request, so no early event is missed.
        Thread.sleep(100)

        viewModel.requestPermissions()
        val deadline = System.currentTimeMillis() + 30_000
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Stops collecting before the check, so the list can no longer grow.
        collector.cancel()
        assertEquals(listOf<NavigationEvent>(NavigationEvent.NavigateToMain), events.toList())
        // Lets work still queued on the main looper, such as analytics sends, run before the sent
        // events are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The granted event comes before the completion event.
        assertEquals(listOf("onboarding_notification_request_granted", "onboarding_complete"), sent.toList())
    }
}
