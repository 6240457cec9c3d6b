/*
 * Exposes settings-screen state as three StateFlows and forwards user toggles to the repositories.
 * Each flow is collected eagerly in viewModelScope from construction and starts at a fixed default
 * until its source emits. The profile setters read the current session value at launch time and
 * pass it as the user id. The templates toggle writes the flag and then reports the change.
 */
package breaks

import androidx.lifecycle.viewModelScope
import app.repository.EditUserSettingsRepository
import app.session.SessionSource
import app.settings.toSettings
import app.templates.TemplatesDataStore
import app.userconfig.UserConfigUseCase
import analytics.TemplateTracker as TemplatesReportUseCase
import screens.SettingsScreen as OpenSettingsUseCase
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SdkSettingsViewModel(
    private val editRepository: EditUserSettingsRepository,
    private val sdkProfile: SessionSource,
    openSettingsUseCase: OpenSettingsUseCase,
    private val templatesDataSource: TemplatesDataStore,
    userConfigUseCase: UserConfigUseCase,
    private val templatesReportUseCase: TemplatesReportUseCase,
) : BaseViewModel() {

    companion object {}

    /**
     * Init blocks and property initializers run in textual order, so this call happens before the
     * state flows below are created.
     */
    init {
        openSettingsUseCase.openSettingsScreen()
    }

    /**
     * A null config or missing feature flags maps to false, so only an explicit true enables
     * templates.
     */
    val configState: StateFlow<Boolean> = userConfigUseCase.config.map {
        it?.featureFlags?.isEnableTemplates == true
    }.filterNotNull().stateIn(
        scope = viewModelScope,
        initialValue = false,
        started = SharingStarted.Eagerly,
    )

    /**
     * Null emissions are dropped, so the state keeps its last non-null value, or false before any
     * arrives.
     */
    val templatesState: StateFlow<Boolean> = templatesDataSource.observeShowTemplates().filterNotNull()
        .stateIn(
            scope = viewModelScope,
            initialValue = false,
            started = SharingStarted.Eagerly,
        )

    /**
     * distinctUntilChanged skips re-mapping when consecutive settings are equal.
     */
    val editSettingsState: StateFlow<EventDefaultSettingsUi> = editRepository.userSettings().distinctUntilChanged()
        .map { toSettings(it) }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            initialValue = EventDefaultSettingsUi.default,
        )

    private val scopedFlow = ScopedFlowImpl(viewModelScope, editSettingsState)

    fun enableForSelectedProfile(
        toEnable: Boolean,
    ) {
        viewModelScope.launch {
            // With no current session value, nothing is written and the call returns silently.
            sdkProfile.sessionStateOf.value?.let { id ->
                editRepository.setCanParticipantsEdit(
                    userId = id,
                    enabled = toEnable,
                )
            }
        }
    }

    fun disableForSelectedProfile(
        toBeDisabled: Boolean,
    ) {
        viewModelScope.launch {
            sdkProfile.sessionStateOf.value?.let { id ->
                editRepository.setDoBreaksBetween(
                    userId = id,
                    enabled = toBeDisabled,
                )
            }
        }
    }

    /**
     * The write and the tracking call run in order in one coroutine, so an exception from the
     * write skips tracking.
     */
    fun setTemplatesEnabled(use: Boolean) {
        viewModelScope.launch {
            templatesDataSource.setTemplatesDisabled(use)
            templatesReportUseCase.trackTemplatesSettingsToggle(use)
        }
    }
}
