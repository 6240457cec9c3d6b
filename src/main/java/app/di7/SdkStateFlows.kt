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
import usecase.UserConfigUseCase
import usecase.UserConfigUseCaseImpl

object SdkStateFlows {
    /**
     * Both derived flows start eagerly in scope and keep collecting until that scope is cancelled.
     */
    fun createConfigHolder(
        appState: AppState,
        scope: CoroutineScope,
        sessionSource: SessionSource,
    ): SdkStatus = ConfigStateHolder(
        appState = appState,
        sessionSource = sessionSource,
        networkState = appState.connectionState
            .map { connectionState -> connectionState.toConnectionType() }
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = appState.connectionState.value.toConnectionType(),
            ),
        isConnected = appState.isStarted,
        isForeground = appState.isDebugEnabled,
        appIsActive = appState.isNetworkEnabled
            .map { connectionState -> connectionState.isActive() }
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
        // flatMapLatest drops the previous user's config flow on each user change; no user or no
        // passport yields null.
        val config = sessionSource.userStateOf
            .flatMapLatest { user ->
                user?.passport
                    ?.let {
                        configRepository.configFlow(mailUid = it.uid, isCorp = it.isCorp)
                    } ?: flowOf(null)
            }
            .stateIn(scope = scope, started = SharingStarted.Eagerly, initialValue = null)
        return UserConfigUseCaseImpl(config)
    }

    /**
     * The StateFlow holds null until the repository first emits.
     */
    fun createStateWrapper(
        userSettingsRepository: UserSettingsRepository,
        scope: CoroutineScope,
    ): FlowSource = FlowSource(
        flow = userSettingsRepository.settings.stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = null,
        ),
    )
}
