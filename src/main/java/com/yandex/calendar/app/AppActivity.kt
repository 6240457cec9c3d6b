/*
 * Hosts the app's whole Compose UI in one activity and links it to login and logout flows that
 * return results to it. The splash screen stays up while the auth view model is in the Splash
 * state. After that, the auth state picks the NavHost start route, and view model navigation
 * events move between onboarding, push permission and calendar screens. View model request events
 * start the login or logout launchers, and their results are fed back into the view models.
 * Finishing is routed through finishWhenReady, which waits until the splash has gone. Broadcast
 * receivers are registered in onResume and removed in onPause, and deep links are checked on
 * create and on each new intent.
 */
package com.yandex.calendar.app

import app.account.AccountInfo
import app.account.PassportParams
import api.query.AccountEnv
import app.analytics.AnalyticsReporter
import app.locale.AppLocaleEnvironment
import app.model.BaseModel
import app.model.RequestEvent
import compose.theme.AppTheme
import app.calendar.tab.TabState as AppState
import app.calendar.tab.SplashViewModel
import app.di3.createAppComponent
import calendar.onboarding2.DsCarouselWithAnalytics
import app.onboarding2.OnboardingCallbacks
import carouselstyle.forOnboarding
import carouselstyle.forPushPermission
import app.calendar.link.CalendarEventData
import app.calendar.link.create
import deeplink.DeepLinkFilter
import app.design.compose.DesignSystem
import forceupdate.AppVersion
import forceupdate.ForceUpdateConfiguration
import forceupdate.Store
import forceupdate.StoreEntry
import app.forceupdate2.ApplyDSForceUpdate
import logging.LogDispatcher
import app.mapcall.MapSink
import navutils.navigateWithTag
import app.navigation.NavigationEvent
import app.navigation.OnboardingViewModel
import app.navigation.create
import calendar.onboarding.OnboardingPages
import app.di.connectivity.ExternalServices as AppPreferences
import app.di.LifecycleRegistrar
import app.localization.LocalizedString
import app.data.ThemeMode
import app.toast.makeNotificationToast
import app.animation.AnimationSpecs
import calendar.ui.core.getString as translate
import com.yandex.passport.api.EventType
import com.yandex.passport.api.LoginResult
import com.yandex.passport.api.ProfileSource
import com.yandex.passport.api.UnsubscribeMailingStatus
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import com.yandex.calendar.util.LanguageReceiver
import com.yandex.calendar.util.NetworkStateBroadcastReceiver
import com.yandex.calendar.util.TimeZoneBroadcastReceiver
import android.os.Build
import android.os.Bundle
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.ui2.MainScreen
import androidx.navigation.navOptions
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.java.KoinJavaComponent.inject

class AppActivity : FragmentActivity() {
  /**
   * The factory ignores modelClass and always builds an OnboardingViewModel, so the unchecked cast
   * only holds because this delegate asks for that type.
   */
  private val viewModel: OnboardingViewModel by viewModels {
    object : ViewModelProvider.Factory {
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>): T =
        OnboardingViewModel.create() as T
    }
  }
  /**
   * As above, this factory always returns SplashViewModel.createAppComponent(), whatever class is
   * requested.
   */
  private val authViewModel: SplashViewModel by viewModels {
    object : ViewModelProvider.Factory {
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SplashViewModel.createAppComponent() as T
    }
  }
  /**
   * Both launchers are assigned in onCreate, so openLoginScreen or launchLogoutActivity called
   * before then would throw an UninitializedPropertyAccessException.
   */
  private lateinit var loginResultLauncher: ActivityResultLauncher<ProfileSource>
  private lateinit var logoutResultLauncher: ActivityResultLauncher<UnsubscribeMailingStatus>
  /**
   * Compose state, so HandleAppThemeChanges recomposes when it changes. It turns true once the
   * splash exit listener runs, or at once if the splash could not be installed, and
   * finishWhenReady reads it.
   */
  private var isSplashVisible by mutableStateOf(false)
  /**
   * Set when a finish is requested while the splash is still shown; the exit listener then
   * performs the finish.
   */
  private var finishOnSplashHidden: Boolean = false
  /**
   * Holds the account between launchLogoutActivity and onAccountLogoutResult, and is cleared after
   * any logout result.
   */
  private var account: AccountInfo? = null
  private val appConfig: BaseModel by inject(BaseModel::class.java)
  private val analyticsMapSink: MapSink by inject(MapSink::class.java)
  /**
   * One instance of each receiver per activity, registered in onResume and unregistered in
   * onPause.
   */
  private val timeZoneReceiver = TimeZoneBroadcastReceiver()
  private val languageReceiver = LanguageReceiver()
  private val networkReceiver = NetworkStateBroadcastReceiver()

  override fun onCreate(savedInstanceState: Bundle?) {
    // If installing the splash throws, the failure is reported below and the activity carries on
    // as if the splash were already gone.
    runCatching {
        installSplashScreen().apply {
            // The condition is checked again on each frame, so the splash stays until the auth
            // state moves off Splash.
            setKeepOnScreenCondition {
                authViewModel.state.value == AppState.Splash
            }
            setOnExitAnimationListener { splashScreenView ->
                splashScreenView.remove()
                isSplashVisible = true
                // Runs a finish that was requested while the splash was still covering the screen.
                if (finishOnSplashHidden) {
                    finishWhenReady()
                }
            }
        }
    }.exceptionOrNull()?.let { error ->
        analyticsMapSink.send(
            "splashscreen_install_failed",
            mapOf(
                "exception" to error.javaClass.simpleName,
                "device_model" to "${Build.MANUFACTURER} ${Build.MODEL}",
                "android_version" to Build.VERSION.RELEASE,
                "android_sdk" to Build.VERSION.SDK_INT,
            )
        )
        // No exit listener will run now, so the splash counts as hidden and finishWhenReady can
        // finish at once instead of waiting forever.
        isSplashVisible = true
    }
    // installSplashScreen has to run before super.onCreate, as the AndroidX splash screen library
    // requires.
    super.onCreate(savedInstanceState)
    LifecycleRegistrar.register(this)
    viewModel.permissionsController.addListener(this)
    viewModel.initPushNotifications(this)
    // Collected in lifecycleScope, so these handlers stop when the activity is destroyed.
    viewModel.appEvents.onEach {
        when (it) {
            is RequestEvent.RequestAuth -> openLoginScreen(it.isAllowedBack)
            is RequestEvent.RequestLogout -> launchLogoutActivity(it.uid, it.env)
            is RequestEvent.ShowToast -> viewModel.showError(it.toast)
        }
    }.launchIn(lifecycleScope)
    // Registered during onCreate, because registerForActivityResult must be called before the
    // activity reaches STARTED.
    loginResultLauncher =
        registerForActivityResult(viewModel.passportUser, activityResultRegistry, ::onAccountLoginResult)
    logoutResultLauncher =
        registerForActivityResult(viewModel.authState, activityResultRegistry, ::onAccountLogoutResult)
    // Null error states are dropped, and each non-null value shows one toast.
    viewModel.errorState.filterNotNull().onEach {
        makeNotificationToast(this@AppActivity, it).show()
    }.launchIn(lifecycleScope)

    // A version string that cannot be parsed becomes the largest representable version instead of
    // failing.
    val currentVersion = AppVersion.parse(appConfig.appVersion)
        ?: AppVersion(Int.MAX_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)

    // Built once per onCreate and captured by the setContent lambda below.
    val configuration =
        ForceUpdateConfiguration(
            appVersion = currentVersion,
            productName = "<FORCE_UPDATE_APP_ID>",
            storePriority = listOf(
                StoreEntry(Store.RuStore, "<RUSTORE_APP_ID>")
            ),
            analyticsReporter = AnalyticsReporter(analyticsMapSink)
        )

    setContent {
        AppTheme {
            AppLocaleEnvironment(appConfig.languageFlow) {
                HandleAppThemeChanges()
                ApplyDSForceUpdate(configuration = configuration) {
                    val navController = rememberNavController()
                    // While the state is Splash this is null, so no NavHost is composed. Once the
                    // state changes, collectAsState recomposes and the NavHost appears with the
                    // matching route.
                    val startDestination =
                        rememberStartDestination(authViewModel.state.collectAsState().value)
                    startDestination?.let {
                        NavHost(
                            navController = navController,
                            startDestination = startDestination,
                        ) {
                            // Routes are the AppScreen names, so the navigate calls below must use
                            // the same names.
                            composable(
                                route = AppScreen.Onboarding.name,
                                enterTransition = { AnimationSpecs.enterSpec() },
                                exitTransition = { ExitTransition.None },
                            ) {
                                DsCarouselWithAnalytics(
                                    onboardingPages = OnboardingPages.getOnboardingPages(currentComposer, 0),
                                    primaryButtonTitle = translate(LocalizedString.SIGNIN),
                                    onPrimaryButtonClick = authViewModel::retryLogin,
                                    callbacks = OnboardingCallbacks.forOnboarding(),
                                )
                            }
                            composable(
                                route = AppScreen.AvailabilityIntervalsOnboarding.name,
                                enterTransition = { AnimationSpecs.enterSpec() },
                                exitTransition = { ExitTransition.None },
                            ) {
                                // Goes to Calendar and pops this onboarding entry with it, so Back
                                // does not return here.
                                fun navigateToMain() {
                                    navController.navigate(AppScreen.Calendar.name) {
                                        popUpTo(AppScreen.AvailabilityIntervalsOnboarding.name) {
                                            inclusive = true
                                        }
                                    }
                                }

                                // Both the button and a tap on the carousel lead to the main
                                // screen.
                                DsCarouselWithAnalytics(
                                    onboardingPages = OnboardingPages.getAvailabilityOnboardingPages(currentComposer, 0),
                                    primaryButtonTitle = translate(LocalizedString.IT_IS_CLEAR),
                                    onPrimaryButtonClick = ::navigateToMain,
                                    callbacks = OnboardingCallbacks.forOnboarding(),
                                    onCarouselClick = ::navigateToMain,
                                )
                            }
                            composable(
                                route = AppScreen.PushPermission.name,
                                enterTransition = { EnterTransition.None },
                                exitTransition = { AnimationSpecs.exitSpec() },
                            ) {
                                // The button only requests permissions. Any move away from this
                                // screen has to come from a view model event.
                                DsCarouselWithAnalytics(
                                    onboardingPages = OnboardingPages.getPushPermissionPages(currentComposer, 0),
                                    primaryButtonTitle = translate(LocalizedString.ENABLE),
                                    onPrimaryButtonClick = viewModel::requestPermissions,
                                    callbacks = OnboardingCallbacks.forPushPermission(),
                                )
                            }
                            composable(
                                route = AppScreen.Calendar.name,
                                enterTransition = { AnimationSpecs.enterSpec() },
                                exitTransition = { AnimationSpecs.exitSpec() },
                            ) {
                                // MainScreen gets its own new nav controller, separate from the
                                // outer one held in navController.
                                MainScreen(rememberNavController())
                            }
                        }
                        // The Unit key starts this collector once, the first time this branch is
                        // composed, and it runs while the branch stays composed.
                        LaunchedEffect(Unit) {
                            viewModel.events.collect { event ->
                                when (event) {
                                    is NavigationEvent.NavigateToMain -> navController.navigate(
                                        AppScreen.Calendar.name,
                                        navOptions { popUpTo(0) },
                                    )

                                    is NavigationEvent.NavigateToLogin -> {
                                        // Calendar is navigated to first, and then the login
                                        // screen opens over it.
                                        navigateWithTag(
                                            navController,
                                            "NavigateToLogin",
                                            AppScreen.Calendar.name,
                                            false
                                        )
                                        openLoginScreen(event.isAllowedBack)
                                    }

                                    NavigationEvent.NavigateToPushPermission -> navController.navigate(
                                        AppScreen.PushPermission.name,
                                        navOptions { popUpTo(0) },
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // Handles the launch intent; later intents come through onNewIntent.
    handleDeepLink(intent)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    handleDeepLink(intent)
  }

  override fun onPause() {
    super.onPause()
    // Each call is wrapped because unregisterReceiver throws IllegalArgumentException for a
    // receiver that is not registered.
    runCatching { unregisterReceiver(timeZoneReceiver) }
    runCatching { unregisterReceiver(languageReceiver) }
    runCatching { unregisterReceiver(networkReceiver) }
  }

  override fun onResume() {
    super.onResume()
    // The calendar's own receivers listen while the activity is resumed, as the SDK's do.
    timeZoneReceiver.registerReceiver(this)
    languageReceiver.register(this)
    // Registered as not exported, listening only for connectivity changes.
    ContextCompat.registerReceiver(this, networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
  }

  private fun handleDeepLink(intent: Intent) {
    // Only VIEW intents that carry data and whose data string passes DeepLinkFilter are handled.
    if (Intent.ACTION_VIEW == intent.action && intent.data != null && DeepLinkFilter.accepts(
            intent.dataString
        )
    ) {
      // The link goes to the calendar's link handler, which opens its screen through the SDK.
      CalendarEventData.create().handleLink(intent.dataString)
      // Clearing the action and data makes the check above fail if the same intent object is
      // handled again, for example when a recreated activity receives its old intent in onCreate.
      intent.action = null
      intent.data = null
    }
  }

  companion object

  /**
   * isAllowedBack is passed as offerBind in the login properties.
   */
  private fun openLoginScreen(isAllowedBack: Boolean) {
    loginResultLauncher.launch(PassportParams.createLoginProperties(offerBind = isAllowedBack))
  }

  /**
   * A login updates the uid. If login ends without an account, the app either stays on the main
   * state and refreshes the profile status, or, before reaching main, finishes the activity.
   * OpenUrl results are ignored.
   */
  private fun onAccountLoginResult(result: EventType) {
    when (result) {
        is EventType.LoggedIn -> {
            viewModel.onUidChanged(result.uid)
        }

        is EventType.Cancelled,
        is EventType.FailedWithException,
        is EventType.Skipped,
            -> {
            // Main means the user can stay in the app; any earlier state has nowhere to return to,
            // so the activity is closed.
            if (authViewModel.state.value == AppState.Main) {
                viewModel.emitProfileStatus()
            } else {
                finishWhenReady()
            }
        }

        is EventType.OpenUrl -> Unit
    }
  }

  /**
   * Success disconnects the account saved by launchLogoutActivity, if one was saved. Failures are
   * logged and close the activity, and Cancelled changes nothing.
   */
  private fun onAccountLogoutResult(result: LoginResult) {
    when (result) {
        is LoginResult.Success -> {
            val accountInfo = account
            if (accountInfo != null) {
                viewModel.disconnectAccount(
                    PassportParams.createUid(
                        accountInfo = accountInfo
                    )
                )
            }
        }

        is LoginResult.FailedWithException -> {
            LogDispatcher.error(message = "Logout failed", throwable = result.throwable)
            finishWhenReady()
        }
        is LoginResult.Unknown -> {
            LogDispatcher.error(message = "Logout forbidden")
            finishWhenReady()
        }

        is LoginResult.Cancelled -> Unit
    }
    // Cleared for every result, so a later logout result cannot act on a stale account.
    account = null
  }

  /**
   * The account is stored before launching so that onAccountLogoutResult can find it, because the
   * result does not carry it.
   */
  private fun launchLogoutActivity(uid: Long, env: AccountEnv) {
      val accountInfo = AccountInfo(uid, env)
      account = accountInfo
      logoutResultLauncher.launch(PassportParams.createAccountProperties(accountInfo))
  }

  /**
   * Splash maps to null, which keeps the NavHost out of composition; every other state maps to one
   * route.
   */
  @Composable
  private fun rememberStartDestination(state: AppState): String? =
      when (state) {
          AppState.Splash -> null
          AppState.Onboarding -> AppScreen.Onboarding.name
          AppState.AvailabilityIntervalsOnboarding ->
              AppScreen.AvailabilityIntervalsOnboarding.name

          AppState.Main -> AppScreen.Calendar.name
      }

  @Composable
  private fun HandleAppThemeChanges() {
      // Starts from SYSTEM until the preference flow emits its first value.
      val themeMode = AppPreferences.appThemeSource.get().collectAsState(initial = ThemeMode.SYSTEM).value
      // Read so that the bar styles are applied again once the splash screen is gone
      isSplashVisible

      ApplySystemBarsStyle(themeMode, DesignSystem.colors.background)
  }

  @Composable
  private fun ApplySystemBarsStyle(themeMode: ThemeMode, backgroundColor: Color) {
      // All three styles use a transparent scrim. DARK and LIGHT fix the bar style, while SYSTEM
      // follows the device's dark mode.
      val systemBarStyle =
          when (themeMode) {
              ThemeMode.DARK -> SystemBarStyle.dark(
                  android.graphics.Color.TRANSPARENT
              )

              ThemeMode.LIGHT -> SystemBarStyle.light(
                  android.graphics.Color.TRANSPARENT,
                  android.graphics.Color.TRANSPARENT
              )

              ThemeMode.SYSTEM -> SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT)
          }
      // Runs on each recomposition, so a theme change or the end of the splash applies the styles
      // again.
      enableEdgeToEdge(
          statusBarStyle = systemBarStyle,
          navigationBarStyle = systemBarStyle,
      )
      // Set after enableEdgeToEdge so that this color replaces the navigation bar color it set.
      window.navigationBarColor = backgroundColor.toArgb()
  }

  private fun finishWhenReady() {
    // Once the splash is gone, finishing is posted to the decor view so it runs after the current
    // work on the main thread. Otherwise the request is stored for the splash exit listener.
    if (isSplashVisible) {
        window.decorView.post {
            finishActivity()
        }
    } else {
        finishOnSplashHidden = true
    }
  }

  private fun finishActivity() {
    finish()
    // Below Android 12 the closing animation is turned off; on 12 and above it is left as it is.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        overridePendingTransition(0, 0)
    }
  }
}
