/*
 * Exposes time zone settings as a StateFlow and writes the user's time zone choices through the
 * settings repository. Repository emissions pass through TimeZoneMappingFlow, which maps each one
 * using the current app zone, and are then shared eagerly in viewModelScope, starting from
 * Loading. The save and sync calls each launch a coroutine that does nothing when the session
 * value is null; saving with the device zone also launches a sync-disable call.
 */
package app.timezone5

import androidx.lifecycle.viewModelScope
import api.request.UserSettings
import app.localization.StringTransform
import app.repository.EditUserSettingsRepository
import app.session.SessionSource
import app.settings.toUseCase
import app.time.period.ZoneId
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import screens.TimeZoneSettingsScreen

public class TimeZoneSettingsViewModel(

  private val timezoneTranslationUseCase: StringTransform,
  private val editUserSettingsRepository: EditUserSettingsRepository,
  private val appTimeZone: StateFlow<ZoneId>,
  private val sdkProfile: SessionSource,
  openTimeZoneSettingsUseCase: TimeZoneSettingsScreen

) : BaseViewModel() {

  private val uiStateHolder: ScopedFlowImpl<SettingsUiState>

  init {

    // This runs during construction, before timeZoneState is assigned, because Kotlin runs init
    // blocks and property initializers in declaration order.
    openTimeZoneSettingsUseCase.openTimeZoneSettingsScreen()
  }

  /**
   * Eager sharing starts collecting at construction, so settings load before any UI subscribes.
   */
  private val timeZoneState: StateFlow<SettingsUiState> = editUserSettingsRepository
    .userSettings()
    .run { TimeZoneMappingFlow(this) }
    .stateIn(
      scope = viewModelScope,
      started = SharingStarted.Eagerly,
      initialValue = SettingsUiState.Loading,
    )

  init {
    // This must come after timeZoneState's initializer; if it came earlier, timeZoneState would
    // still be null here.
    uiStateHolder = ScopedFlowImpl(viewModelScope, timeZoneState)
  }

  public fun getState(): StateFlow<SettingsUiState> = timeZoneState

  public fun syncTimeZoneOffset(syncEnabled: Boolean) {

    viewModelScope.launch {

      // The session value is read once, and a null value skips the call without any error.
      sdkProfile.getSessionStateOf().value?.let { studentId ->

        editUserSettingsRepository.loadTimeZoneOffset(
          studentId = studentId,
          timeZoneOffsetLoadingEnabled = syncEnabled,
        )
      }
    }
  }

  public fun saveTimeZone(useDeviceTimezone: Boolean) {

    viewModelScope.launch {

      val studentId = sdkProfile.getSessionStateOf().value

      if (studentId != null) {

        editUserSettingsRepository.setAskAndTimeZone(
          offset = studentId,
          enabled = useDeviceTimezone,
          value = appTimeZone.value.id
        )

        // Once the device time zone is saved, offset syncing is turned off. This is launched only
        // after setAskAndTimeZone returns.
        if (useDeviceTimezone) {

          syncTimeZoneOffset(false)
        }
      }
    }
  }

  /** Maps every user settings emission to a UI state using the current app time zone. */
  private inner class TimeZoneMappingFlow(
    private val flow: Flow<UserSettings?>
  ) : Flow<SettingsUiState> {

    override suspend fun collect(collector: FlowCollector<SettingsUiState>) {

      // appTimeZone.value is read on each emission, so a zone change alone emits nothing; it
      // appears only with the next settings update.
      val mapper: suspend (value: UserSettings?) -> Unit = { userSettings ->

        collector.emit(
          toUseCase(
            userSettings,
            timezoneTranslationUseCase,
            appTimeZone.value,
          )
        )
      }

      flow.collect(
        object : FlowCollector<UserSettings?> {
          override suspend fun emit(value: UserSettings?) = mapper(value)
        }
      )
    }
  }

  public companion object
}
