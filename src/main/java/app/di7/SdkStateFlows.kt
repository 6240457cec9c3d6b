/*
 * Builds the StateFlow-backed objects the SDK consumes from AppState, session and repository
 * flows. Each derived flow is started eagerly in the caller's scope. It therefore keeps collecting
 * until that scope is cancelled, and it always holds a current value.
 */
package app.di7

import app.di.connectivity.isActive
import app.di.connectivity.toConnectionType
import app.flowsource.FlowSource
import app.network2.AppState
import app.repository.UserSettingsRepository
import app.session.SessionSource
import app.userconfig.ConfigRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import sdk.dependencies.SdkStatus
import app.userconfig.UserConfigUseCase
import app.userconfig.UserConfigUseCaseImpl

object SdkStateFlows {
    /**
     * The network StateFlow is seeded with the converted current value, so subscribers never see a
     * placeholder. appIsActive reads true until the first connection state is mapped.
     */
    fun createConfigHolder(
        appState: AppState,
        scope: CoroutineScope,
        sessionSource: SessionSource,
    ): SdkStatus = ConfigStateHolder(
        appState = appState,
        sessionSource = sessionSource,
        networkState = appState.networkStateFlow
            .map { connectionState -> connectionState.toConnectionType() }
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = appState.networkStateFlow.value.toConnectionType(),
            ),
        isConnected = appState.isStarted,
        isForeground = appState.isDebugEnabled,
        appIsActive = appState.connectionState
            .map { connectionState -> isActive(connectionState) }
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = true,
            ),
    )

    fun createTransformedState(
        sessionSource: SessionSource,
        configRepository: ConfigRepository,
        scope: CoroutineScope,
    ): UserConfigUseCase {
        // flatMapLatest cancels the previous user's config observation whenever the user changes.
        // With no user or no passport, the config becomes null.
        val config = sessionSource.userStateOf
            .flatMapLatest { user ->
                user?.passport
                    ?.let {
                        configRepository.observe(userId = it.uid, mesh = it.isCorp)
                    } ?: flowOf(null)
            }
            .stateIn(scope = scope, started = SharingStarted.Eagerly, initialValue = null)
        return UserConfigUseCaseImpl(config)
    }

    /**
     * Shares user settings as a StateFlow that starts at null, and the FlowSource hands out that
     * same instance on every call.
     */
    fun createStateWrapper(
        userSettingsRepository: UserSettingsRepository,
        scope: CoroutineScope,
    ): FlowSource = userSettingsRepository.userSettings().stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = null,
        ).let { state -> FlowSource { state } }
}
