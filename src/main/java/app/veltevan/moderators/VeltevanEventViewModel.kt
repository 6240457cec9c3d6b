/*
 * Keeps the state of an event's Veltevan section. On creation it loads the user's Veltevan info
 * once, then merges five input flows into uiState through updateState, which overwrites only the
 * fields given a non-null value. User actions on the access level and the generate switch go
 * through the same updateState. After each input emission, pendingUiState is reset to the merged
 * state. So hasPendingChanges reports only whether the generate switch differs from that baseline,
 * while state exposes the result read-only.
 */
package app.veltevan.moderators

import app.analytics.sheets.EventSheetAnalytics
import app.userconfig.UserConfigUseCase
import app.remote.DataSource
import app.util3.AccessLevel
import app.util3.fromModelVisibility
import calendar.event.CalendarEvent
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.LogDispatcher

class VeltevanEventViewModel(
    viewModelScope: CoroutineScope,
    hasVeltevanLinkFlow: Flow<Boolean>,
    accessLevelFlow: Flow<CalendarEvent.AccessLevel?>,
    veltevanLinkFlow: Flow<String?>,
    isModeratorAdditionAllowed: Flow<Boolean>,
    isSameOrganization: Flow<Boolean>,
    private val veltevanUserInfoUseCase: DataSource,
    private val reportEventUseCase: EventSheetAnalytics,
    private val userConfigUseCase: UserConfigUseCase,
    isGeneratesVeltevan: Boolean?,
    val isVeltevanEnabled: Boolean,
) {
    /**
     * Only non-null flag values pass. The value stays false until config supplies one, and the
     * flow stays collected for the scope's lifetime.
     */
    private val isGenerationAllowed: StateFlow<Boolean> = userConfigUseCase.config
        .map { it?.featureFlags?.isEnableSettingFromVeltevan }
        .filterNotNull()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val uiState = MutableStateFlow(VeltevanEventStateUi.createInitial(isGeneratesVeltevan))

    val state: StateFlow<VeltevanEventStateUi> = uiState.asStateFlow()

    private val linkController = ScopedFlowImpl(viewModelScope, state)

    /**
     * Baseline for hasPendingChanges. It is replaced with the merged state on every input emission
     * in init.
     */
    private val pendingUiState = MutableStateFlow(VeltevanEventStateUi.createInitial(isGeneratesVeltevan))

    /**
     * Only isGeneratesVeltevan is compared, so access level changes never count as pending.
     * Example: with a baseline of false, setGenerateVeltevan(true) gives true, and switching back
     * to false gives false again.
     */
    val hasPendingChanges: StateFlow<Boolean> = state
        .combine(pendingUiState) { current, pending ->
            current.isGeneratesVeltevan != pending.isGeneratesVeltevan
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val currentState: VeltevanEventStateUi get() = state.value

    init {
        viewModelScope.launch {
            // A failure is logged and becomes null, so the flows still start. canUseCohosts and
            // canUseAccessLevel then arrive as null and keep their previous values, which start as
            // false.
            val veltevanUserInfo = runCatching { veltevanUserInfoUseCase.getVeltevanUserInfo() }
                .onFailure { LogDispatcher.error("load veltevan user info failed $it", it) }
                .getOrNull()
            // A null here makes isDefaultAccessLevelEmpty true, which hides the access level
            // control.
            val userAccessLevel = veltevanUserInfo?.accessLevel?.value

            // This collection starts only after the user info call returns. It emits once each of
            // the five flows has emitted, then again on every later emission.
            combine(
                hasVeltevanLinkFlow,
                accessLevelFlow,
                veltevanLinkFlow,
                isModeratorAdditionAllowed,
                isSameOrganization,
            ) { hasVeltevanLink, accessLevel, veltevanLink, isModeratorAdditionAllowed, isSameOrganization ->
                val isVeltevanAccessLevelEnabled = userConfigUseCase.config.value?.featureFlags?.isEnableVeltevanAccessLevel == true
                // With an existing link the event's own access level is shown; otherwise the
                // user's default from user info is shown.
                val calendarAccessLevel = if (hasVeltevanLink) accessLevel else userAccessLevel
                val isDefaultAccessLevelEmpty = userAccessLevel == null
                updateState(
                    hasVeltevanLink = hasVeltevanLink,
                    veltevanLink = veltevanLink,
                    isModeratorAdditionAllowed = isModeratorAdditionAllowed,
                    isSameOrganization = isSameOrganization,
                    accessLevelUi = calendarAccessLevel.fromModelVisibility(isVeltevanAccessLevelEnabled),
                    canUseCohosts = veltevanUserInfo?.canUseCohosts,
                    canUseAccessLevel = veltevanUserInfo?.canUseAccessLevel,
                    isDefaultAccessLevelEmpty = isDefaultAccessLevelEmpty,
                )
                // This runs after updateState so the baseline matches the merged state, which
                // drops any pending change to the generate switch.
                pendingUiState.value = uiState.value
            }.launchIn(viewModelScope)
        }
    }

    fun setAccessLevelUi(accessLevelUi: AccessLevel) {
        updateState(
            accessLevelUi = accessLevelUi,
        )
    }

    fun setGenerateVeltevan(isGenerate: Boolean) {
        // The switch is tracked before the state changes, even when the value matches the current
        // one.
        reportEventUseCase.trackVeltevanSwitch(isGenerate)
        updateState(
            isGeneratesVeltevan = isGenerate,
        )
    }

    /**
     * A null argument means keep the current value, so no field can be cleared here. For example,
     * a null from veltevanLinkFlow leaves the previous link in place.
     */
    private fun updateState(
        isGeneratesVeltevan: Boolean? = null,
        hasVeltevanLink: Boolean? = null,
        veltevanLink: String? = null,
        isModeratorAdditionAllowed: Boolean? = null,
        isSameOrganization: Boolean? = null,
        accessLevelUi: AccessLevel? = null,
        canUseCohosts: Boolean? = null,
        canUseAccessLevel: Boolean? = null,
        isDefaultAccessLevelEmpty: Boolean? = null,
    ) {
        // update retries the lambda if another caller changed uiState in between. Merges from the
        // flows and from user actions therefore each apply to the latest state.
        uiState.update {
            it.copy(
                isGeneratesVeltevan = isGeneratesVeltevan ?: it.isGeneratesVeltevan,
                hasVeltevanLink = hasVeltevanLink ?: it.hasVeltevanLink,
                accessLevelUi = accessLevelUi ?: it.accessLevelUi,
                veltevanLink = veltevanLink ?: it.veltevanLink,
                canUseCohosts = canUseCohosts ?: it.canUseCohosts,
                canUseAccessLevel = canUseAccessLevel ?: it.canUseAccessLevel,
                isModeratorAdditionAllowed = isModeratorAdditionAllowed
                    ?: it.isModeratorAdditionAllowed,
                isSameOrganization = isSameOrganization ?: it.isSameOrganization,
                isDefaultAccessLevelEmpty = isDefaultAccessLevelEmpty ?: it.isDefaultAccessLevelEmpty,
            )
        }
    }

}
