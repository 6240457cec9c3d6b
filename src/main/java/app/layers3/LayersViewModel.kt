/*
 * Turns layer, user-setting, time-zone, session and feature-config streams into StateFlows for a
 * layer screen, and handles two actions: toggling a layer and opening help. Every StateFlow is
 * started eagerly in viewModelScope, so each holds its given initial value until the source emits,
 * and each gets a paired ScopedFlowImpl built on the same scope. Three of them read
 * observeUserSettings separately. Both actions read the session's current user state when they
 * run, to find the uid.
 */
package app.layers3

import androidx.lifecycle.viewModelScope
import app.analytics.calendar.LayerListEvents
import screens.HelpScreen as EventListItems
import app.layers2.FetchLayersUseCase
import app.language.LanguageProvider
import app.localization.MonthSymbols
import app.localization.StringTransform
import app.network.sync.TimedAction
import app.notifications.settings.NotificationSettingsRepository
import app.repository.EditUserSettingsRepository
import app.session.SessionSource
import app.userconfig.UserConfigUseCase
import app.settings.toSettings
import app.time.period.ZoneId
import app.timezone.ui.formatUtcLabel
import app.links.UrlHandler
import breaks.EventDefaultSettingsUi
import calendar.layer.LayerMapper
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import layers.flow.ObserveLayersUseCase
import app.layer.NotificationSettings
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class LayersViewModel(
  observeLayersUseCase: ObserveLayersUseCase,
  private val translationsUseCase: MonthSymbols,
  private val notificationSettingsDataSource: NotificationSettingsRepository,
  editUserSettingsRepository: EditUserSettingsRepository,
  private val sdkProfile: SessionSource,
  private val languageProvider: LanguageProvider,
  timeZone: StateFlow<ZoneId>,
  private val toggleLayerUseCase: TimedAction,
  private val fetchLayersUseCase: FetchLayersUseCase,
  private val layersBottomSheetReportUseCase: LayerListEvents,
  private val helpUrl: String,
  private val openHelpUseCase: EventListItems,
  private val openDeepLinkUseCase: UrlHandler,
  timezoneTranslationsUseCase: StringTransform,
  userConfigUseCase: UserConfigUseCase,
) : BaseViewModel() {

  /**
   * Each emitted list is mapped layer by layer through LayerMapper. debounce(50) waits 50 ms of
   * quiet, so a burst of emissions yields only the last list. The empty list stands until then.
   */
  val layers = observeLayersUseCase.observeLayers()
    .map { layers ->
      layers.map { layer -> LayerMapper.fromCalendarLayer(layer, translationsUseCase) }
    }.debounce(50)
    .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

  val layersScoped = ScopedFlowImpl(viewModelScope, layers)

  /**
   * distinctUntilChanged skips equal repeated settings before toSettings runs.
   * EventDefaultSettingsUi.default is shown until the first value.
   */
  val settings = editUserSettingsRepository.observeUserSettings()
    .distinctUntilChanged().map {
      toSettings(it)
    }.stateIn(
      viewModelScope,
      SharingStarted.Eagerly,
      EventDefaultSettingsUi.default
    )

  val settingsScoped = ScopedFlowImpl(viewModelScope, settings)

  /**
   * A null user or a null flag maps to false. The initial true holds only until the first
   * emission.
   */
  val isDeviceTimeZoneSwitcherEnableState =
    editUserSettingsRepository.observeUserSettings()
      .map { user ->
        user?.useDeviceTimeZone == true
      }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

  val isDeviceTimeZoneSwitcherEnableScoped =
    ScopedFlowImpl(viewModelScope, isDeviceTimeZoneSwitcherEnableState)

  /**
   * The flag must be exactly true; null user or null flag gives false.
   */
  val isNeedAskAboutTimeZoneSwitcherState =
    editUserSettingsRepository.observeUserSettings()
      .map { user ->
        user?.askAboutTimeZoneChanging == true
      }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

  val isNeedAskAboutTimeZoneSwitcherScoped =
    ScopedFlowImpl(viewModelScope, isNeedAskAboutTimeZoneSwitcherState)

  /**
   * The initial empty string shows until the first zone is formatted as a UTC label.
   */
  val timeZoneId = timeZone
    .map { it.formatUtcLabel() }.stateIn(
      viewModelScope,
      SharingStarted.Eagerly, ""
    )

  val timeZoneIdScoped = ScopedFlowImpl(viewModelScope, timeZoneId)

  /**
   * No user, passport or isCorp value gives false.
   */
  val profileFlag = sdkProfile.userStateOf
    .map { it?.passport?.isCorp ?: false }
    .stateIn(viewModelScope, SharingStarted.Eagerly, false)

  val profileFlagScoped = ScopedFlowImpl(viewModelScope, profileFlag)

  /**
   * filterNotNull drops emissions where the config or flag is null, so the last non-null flag, or
   * the initial false, stays in place.
   */
  val config =
    userConfigUseCase.config.map { config ->
      config?.featureFlags?.isEnableLayerWithSettings
    }.filterNotNull().stateIn(
      viewModelScope,
      SharingStarted.Eagerly,
      false
    )

  val configScoped = ScopedFlowImpl(viewModelScope, config)

  /**
   * Built from the same timeZone flow as timeZoneId, but shows the zone id as passed through the
   * transform.
   */
  val layerName: StateFlow<String> = timeZone
    .map { time ->
      timezoneTranslationsUseCase.transform(time.id)
    }.stateIn(
      viewModelScope,
      SharingStarted.Eagerly,
      ""
    )

  val layerNameScoped = ScopedFlowImpl(viewModelScope, layerName)

  private val layerState = sdkProfile.userStateOf
    .transformLatest {
      // transformLatest cancels the previous settings observation whenever the user state changes,
      // so only the current uid's settings are collected. A null user passes a null uid.
      emitAll(notificationSettingsDataSource.observeSettings(it?.passport?.uid))
    }.stateIn(
      viewModelScope,
      SharingStarted.Eagerly,
      NotificationSettings()
    )

  val layerStateScoped = ScopedFlowImpl(viewModelScope, layerState)

  fun applyLayerToggle(layerId: Long, enabled: Boolean) {
    viewModelScope.launch {
      // If the toggle throws, the coroutine ends here, so nothing is reported and no refetch
      // happens.
      runCatching { toggleLayerUseCase.run(layerId, enabled) }
        .onFailure { return@launch }
      layersBottomSheetReportUseCase.onLayerToggled(enabled)
      // The uid is read only after the toggle succeeds. Without a uid the refetch is skipped.
      val uid = sdkProfile.userStateOf.value
        ?.passport
        ?.uid ?: return@launch
      // A refetch failure is caught and dropped, and the toggle is still counted as done.
      runCatching { fetchLayersUseCase.fetch(uid) }
    }
  }

  /**
   * The help screen event fires before the URL is built, whether or not a user is signed in.
   */
  fun openLayerHelp() {
    viewModelScope.launch {
      openHelpUseCase.openHelpScreen()
      val uid = sdkProfile.userStateOf.value?.passport?.uid
      // Without a signed-in account the plain help URL is opened.
      val url = if (uid != null) {
        // Passes the help URL and the current language value for this uid. A null result falls
        // back to the plain helpUrl.
        sdkProfile.updateSessionFor(
          uid,
          helpUrl,
          languageProvider.language.value
        ) as String? ?: helpUrl
      } else {
        helpUrl
      }
      // Opened after the URL is chosen, so the URL may come from the session call or be the plain
      // help URL.
      openDeepLinkUseCase.openUrl(url)
    }
  }

  companion object
}
