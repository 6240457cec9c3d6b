/*
 * Drives onboarding navigation. It watches session and user state, forwards push tokens to the
 * dispatcher, and turns login, permission and logout outcomes into one-shot navigation events and
 * a self-clearing error toast. Navigation goes out through a small shared flow, while errors go
 * out through a state flow. onUidChanged and requestPermissions both wait on the account-adding
 * job before emitting NavigateToMain. That wait only takes effect once onUidChanged has started
 * the job.
 */
package app.navigation

import app.di.PassportAccountProvider

import logging.LogDispatcher

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.onboarding2.SlideViewTracker
import app.permission.PermissionManager
import app.permission.Permission
import app.profile.SyncTrigger
import app.push2.PushTokenFlow
import app.session.SessionRepository
import app.calendar4.ToastContent
import app.main.HmsProxy
import onboarding.OnboardingSettings as OnboardingSettingsDataSource
import push.dispatch.PushDispatcher
import push.dispatch.PushPlatform as PushProvider

import com.yandex.passport.api.PassportApi
import com.yandex.passport.api.PassportUid

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.context.GlobalContext
import org.koin.mp.KoinPlatformTools

class OnboardingViewModel(
    private val passportApi: PassportApi,
    val appEvents: Flow<Any?>,
    private val profileService: SessionRepository,
    val permissionsController: PermissionManager,
    private val onboardingSettings: OnboardingSettingsDataSource,
    private val onboardingAnalytics: SlideViewTracker,
    private val loginUseCase: SyncTrigger,
) : ViewModel() {
    // Account provider is resolved lazily from the root DI scope.
    private val profileApiLazy: Lazy<PassportAccountProvider> = run {
        // The Koin global context is fetched when the view model is constructed, so Koin must
        // already be started. The provider itself is looked up only on the first resolveProfileApi
        // call.
        val koin = GlobalContext.get()
        val mode = KoinPlatformTools.defaultLazyMode()
        val rootScope = koin
        lazy(mode) { rootScope.get<Any>(PassportAccountProvider::class, null, null) as PassportAccountProvider }
    }
    /**
     * Holds the latest addAccount launch from onUidChanged. While it is null, the safe-call joins
     * below are skipped and navigation proceeds at once.
     */
    private var loginJob: Job? = null

    private val mutableErrorState = MutableStateFlow<ToastContent?>(null)
    val errorState = mutableErrorState.asStateFlow()

    /**
     * With replay 0, a collector that subscribes late misses earlier events. With three buffered
     * slots and DROP_OLDEST, emit never suspends, and a fourth pending event discards the oldest
     * one.
     */
    private val mutableEvents = MutableSharedFlow<NavigationEvent>(
        replay = 0,
        extraBufferCapacity = 3,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events = mutableEvents.asSharedFlow()

    init {
        // drop(1) skips the session value current at subscription. Only later session changes
        // check the hard-logout flag and may send the user to login.
        profileService.sessionState
            .drop(1)
            .onEach { profile ->
                if (resolveProfileApi().hardLogoutStateFlow.value)
                    mutableEvents.emit(NavigationEvent.NavigateToLogin(false))
            }.launchIn(viewModelScope)
        observeProfile()
        observePushTokens()
    }

    private fun observeProfile() {
        // drop(1) skips the initial user value. After that, any user without a passport uid,
        // including a null user, triggers a profile sync.
        profileService.userState
            .drop(1)
            .onEach { profile ->
                val uid = profile?.passport?.uid
                if (uid == null) {
                    loginUseCase.syncProfile()
                }
            }
            .launchIn(viewModelScope)
    }

    private fun observePushTokens() {
        PushTokenFlow.tokenFlow()
            .filterNotNull()
            .onEach { token ->
                PushDispatcher.sendToken(token, PushProvider.FCM)
            }
            .launchIn(viewModelScope)
    }

    private fun resolveProfileApi() = profileApiLazy.value

    val passportUser get() = passportApi.getContracts().createLoginContract()
    val authState get() = passportApi.getContracts().createLogoutContract()

    fun onUidChanged(uid: PassportUid) {
        // Stored so that the granted branch below and requestPermissions can wait for the account
        // to be added before moving to the main screen.
        loginJob = viewModelScope.launch {
            resolveProfileApi().addAccount(uid)
        }
        viewModelScope.launch {
            onboardingSettings.markOnboardingPassed()
        }
        // Runs concurrently with the two launches above. If permission is refused, the user goes
        // to the push permission screen without waiting on loginJob.
        viewModelScope.launch {
            val granted = permissionsController.requestPermission(Permission.REMOTE_NOTIFICATION)
            if (!granted) {
                mutableEvents.emit(NavigationEvent.NavigateToPushPermission)
            } else {
                loginJob?.join()
                mutableEvents.emit(NavigationEvent.NavigateToMain)
            }
        }
    }

    fun emitProfileStatus() {
        // Acts only when no user is loaded. The login event then carries whether the session
        // repository still reports a logged-in state.
        if (profileService.userState.value != null) return
        viewModelScope.launch {
            mutableEvents.emit(NavigationEvent.NavigateToLogin(profileService.isLoggedIn()))
        }
    }

    fun disconnectAccount(uid: PassportUid) {
        viewModelScope.launch {
            resolveProfileApi().removeAccount(uid)
        }
    }

    fun requestPermissions() {
        viewModelScope.launch {
            // Anything thrown by refreshPermission is logged and marks the tracker hidden instead
            // of propagating. In both outcomes, navigation to main still follows.
            kotlin.runCatching {
                permissionsController.refreshPermission(Permission.REMOTE_NOTIFICATION)
            }.onFailure {
                onboardingAnalytics.setVisible(false)
                LogDispatcher.warn("Failed to provide permission", it)
            }.onSuccess {
                onboardingAnalytics.setVisible(true)
            }
            loginJob?.join()
            mutableEvents.emit(NavigationEvent.NavigateToMain)
            onboardingAnalytics.show()
        }
    }

    fun showError(value: ToastContent) {
        // While a toast is showing, new errors are ignored rather than queued. For example, a
        // second showError within 2000 ms of the first is dropped, and the state returns to null
        // after the delay.
        if (mutableErrorState.value != null) return
        mutableErrorState.value = value
        viewModelScope.launch {
            delay(2000L)
            mutableErrorState.value = null
        }
    }

    /**
     * HMS counterpart of observePushTokens, tagging tokens with the HMS provider. Each call starts
     * another collector in viewModelScope.
     */
    fun initPushNotifications(context: Context) {
        HmsProxy.autoInit(context)
        HmsProxy.tokenFlow(context)
            .filterNotNull()
            .onEach { token ->
                PushDispatcher.sendToken(token, PushProvider.HMS)
            }.launchIn(viewModelScope)
    }

    companion object
}
