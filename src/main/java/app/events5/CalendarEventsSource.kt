/*
 * Opens a websocket stream of calendar push events for the signed-in profile, unless a user-config
 * flag turns the feature off. observeEvents reads that config once, then combines four flows: the
 * profile, a connection gate, a network gate and the VPN readiness state. The small private Flow
 * wrappers turn connection and network states into booleans and drop `false`, so combine stays
 * silent until both gates have passed `true` at least once. Each combined value, after a 200 ms
 * debounce, cancels the previous socket through transformLatest and opens a new one, all sharing
 * one session id.
 */
package app.events5

import api.query.AccountEnv
import app.api.HttpClientPlugins
import app.api.HttpMethod2 as HttpMethodType
import app.api.StatefulSource
import app.api.WebSocketScheme
import app.model.ConnectionState
import app.model.NetworkState
import app.model.PushConfig
import app.network2.AppState
import app.session.SessionSource
import app.websocket.SocketSource as EventsRepository
import app.websocket.WebSocketClient
import kotlinx.datetime.Clock.System as TimeProvider
import app.userconfig.UserConfigUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.transformLatest

/**
 * Stream of calendar push events, opened through [EventsRepository] with the push configuration
 * of the SDK.
 *
 * The stream waits for a profile, a connected state and an available network, and is restarted
 * whenever the profile or the VPN check state changes; while the VPN check state is `false`
 * nothing is emitted.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CalendarEventsSource(
    private val builder: HttpClientPlugins.ConfigInstaller,
    private val sdkConfig: AppState,
    private val sdkProfile: SessionSource,
    private val checkVPNService: StatefulSource,
    private val userConfigUseCase: UserConfigUseCase
) {
    /**
     * Computed once per instance, so every socket this source reopens sends the same session
     * value, while a new source instance gets a new one.
     */
    private val sessionId: String = generateSessionId()

    fun observeEvents(): Flow<Any?> {
        // runBlocking holds the calling thread until the config flow yields a value or completes;
        // an empty flow gives null, the flag falls back to false and the stream is built.
        val userConfig = runBlocking { userConfigUseCase.config.firstOrNull() }
        val isImportEnabled = userConfig?.featureFlags?.isEnableImportCalendarAndroid ?: false
        // With the flag set no push stream is opened at all.
        if (isImportEnabled) return emptyFlow()
        // Captured once per observeEvents call, so sockets reopened later keep using these push
        // parameters.
        val params = sdkConfig.network.pushConfig

        // combine cannot emit until a non-null profile arrives.
        val profileFlag = sdkProfile.userStateOf
            .filterNotNull()

        // A non-Active state maps to false and is then dropped, so the gate stays closed; for
        // example Active, then another state, then Active gives true, false, true, which passes as
        // true, true, and the repeated true restarts the socket.
        val hasActiveScope = ConfigFilterFlow(ProfileFlagFlow(sdkConfig.connectionState).distinctUntilChanged())

        // Any network state other than NOT_CONNECTED counts as available; false values are dropped
        // after distinctUntilChanged, as with the connection gate.
        val hasConsent = VpnFlagFlow(ConsentFlagFlow(sdkConfig.networkStateFlow).distinctUntilChanged())

        // The connection and network flows only pass `true`, so they gate the stream without
        // being part of the result.
        return combine(
            profileFlag,
            hasActiveScope,
            hasConsent,
            checkVPNService.getStateFlow()
        ) { p, has, gated, isVpnReady -> p to isVpnReady }
            .debounce(200)
            .transformLatest { (profile, isVpnReady) ->
                if (!isVpnReady)
                    // Completing with nothing still ends the collection of the stream opened for
                    // the previous value, because transformLatest cancels that block.
                    return@transformLatest emitAll(emptyFlow<Result<String?>>())
                // The socket flow is collected inside transformLatest, so it stays open until the
                // next combined value arrives or the collector cancels.
                emitAll(
                    run<Flow<Result<String?>>> {
                        // A fresh client per restart; no connection object is reused between
                        // values.
                        val repository: EventsRepository = WebSocketClient()
                        // An exhaustive when: each environment must map to one push address, and a
                        // new environment needs a branch here.
                        val baseAddress = when (profile.passport.env) {
                            AccountEnv.PROD -> params.address
                            AccountEnv.YANDEX_TEAM -> params.teamAddress
                        }
                        val queryParams = listOf(
                            "client" to params.client,
                            "service" to params.service,
                            "session" to sessionId,
                            "user" to profile.passport.uid.toString(),
                        )
                        // The websocket log flag is read each time a stream is opened, not once
                        // per source.
                        repository.open(
                            builder,
                            mapHttpMethod(params.method),
                            mapProtocol(params.protocol),
                            baseAddress,
                            params.path,
                            params.port,
                            queryParams, sdkConfig.network.isAllowWebSocketLog
                        )
                    }
                )
            }
            .conflate()
    }

    companion object {

        /**
         * Joins the current instant's text with epoch milliseconds from a second `now()` call, so
         * the two parts can differ by a few milliseconds.
         */
        private fun generateSessionId(): String {
            val timestamp = TimeProvider.now().toEpochMilliseconds()
            return "CALENDAR-${TimeProvider.now()}-$timestamp"
        }

        /**
         * Exhaustive when mappings from push config types to client types; a new method or
         * protocol value will not compile until it is mapped.
         */
        private fun mapHttpMethod(method: PushConfig.Method): HttpMethodType =
            when (method) {
                PushConfig.Method.Get -> HttpMethodType.GET
            }

        private fun mapProtocol(protocol: PushConfig.Protocol): WebSocketScheme =
            when (protocol) {
                PushConfig.Protocol.Wss -> WebSocketScheme.Wss
            }
    }

    /**
     * Forwards only `true` values and drops `false`; it is used on the network gate and behaves
     * the same as ConfigFilterFlow.
     */
    private class VpnFlagFlow(
        private val flow: Flow<Boolean>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(object : FlowCollector<Boolean> {
                override suspend fun emit(value: Boolean) {
                    if (value) {
                        collector.emit(value)
                    }
                }
            })
        }
    }

    private class ProfileFlagFlow(
        private val flow: Flow<ConnectionState>
    ) : Flow<Boolean> {
        /**
         * Emits true only for ConnectionState.Active, one boolean per upstream state.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(object : FlowCollector<ConnectionState> {
                override suspend fun emit(value: ConnectionState) {
                    collector.emit(value == ConnectionState.Active)
                }
            })
        }
    }

    /**
     * Emits false only for NetworkState.NOT_CONNECTED and true for every other state.
     */
    private class ConsentFlagFlow(private val flow: Flow<NetworkState>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(object : FlowCollector<NetworkState> {
                override suspend fun emit(value: NetworkState) {
                    collector.emit(value != NetworkState.NOT_CONNECTED)
                }
            })
        }
    }

    /**
     * Passes only `true`, so a `false` from the connection mapping never reaches combine and does
     * not stop a socket that is already open.
     */
    private class ConfigFilterFlow(
        private val flow: Flow<Boolean>,
        ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(object : FlowCollector<Boolean> {
                override suspend fun emit(value: Boolean) {
                    if (value) {
                        collector.emit(value)
                    }
                }
            })
        }
    }
}
