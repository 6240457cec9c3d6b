/*
 * Holds app-wide settings and observable state for the rest of the app to read and change. Each
 * value lives in a private mutable flow, is published as a read-only StateFlow or SharedFlow, and
 * is replaced through a small setter, except errorState and resultState, which expose the mutable
 * flow itself. One-off events and refresh signals go through buffered shared flows that drop the
 * oldest item rather than block the sender. The support and legal URLs are picked once from the
 * starting language, so a later setLanguage does not change them.
 */
package app.network2

import app.chat3.ChatParams
import app.model.ConnectionState
import app.model.NetworkState
import app.time.period.ZoneId
import app.timezone.ui.parseZoneOrNull
import app.util3.EventScreenParams
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

abstract class AppState(
    val network: NetworkConfig,
    private val debugEnabled: Boolean,
    val appVersion: String,
    timeZoneId: String,
    networkState: NetworkState,
    defaultLanguage: String,
    private val httpLogAllowed: Boolean,
    private val webSocketLogAllowed: Boolean,
    private val pushAllowed: Boolean) {
    private var started = false
    private val ownerState = MutableStateFlow<String?>(null)
    /**
     * Hands out the mutable flow itself, so any holder of AppState can write errors into it,
     * unlike the read-only views below.
     */
    val errorState : MutableStateFlow<String?> get() = ownerState

    val resultState = MutableStateFlow<String?>(null)

    val supportCalendar = ChatParams("89", 162L, "supportCalendar", "<support-chat-guid>")
    /**
     * Only the exact value "ru" picks the first URL, and any other language, including an empty
     * one, gets the second.
     */
    val supportUrl: String =
        if (defaultLanguage=="ru") "https://vendor.example/support/office-suite/customers/calendar/app"
        else "https://vendor-global.example/support/office-suite/customers/calendar/app/en/"
    private val resultFlowState: String = if (defaultLanguage=="ru") "https://vendor.example/legal/calendar_mobile_agreement/ru/" else "https://vendor.example/legal/calendar_mobile_agreement/en/"
    val legalUrl: String get() = resultFlowState
    val todoUrl: String = "https://calendar.vendor.example/todo"
    val teamTodoUrl: String = "https://calendar.vendor-team.example/todo"
    abstract val platform: String
    abstract val deviceId: String

    /**
     * An unparseable starting id gives the device's zone, since every reader needs a zone.
     */
    private val timeZoneState = MutableStateFlow(timeZoneId.parseZoneOrNull() ?: ZoneId.currentSystemDefault())
    val timeZoneFlow: StateFlow<ZoneId> = timeZoneState.asStateFlow()

    private val networkStateHolder = MutableStateFlow(networkState)

    val isDebugEnabled: Boolean get() = debugEnabled
    val isHttpLogAllowed: Boolean get() = httpLogAllowed
    val isWebSocketLogAllowed: Boolean get() = webSocketLogAllowed
    val isPushAllowed: Boolean get() = pushAllowed

    val networkStateFlow: StateFlow<NetworkState> = networkStateHolder.asStateFlow()

    private val languageState = MutableStateFlow(defaultLanguage)
    val languageFlow: StateFlow<String> = languageState.asStateFlow()

    /**
     * Starts as Active until setConnectionState says otherwise.
     */
    private val connectionStateHolder = MutableStateFlow<ConnectionState>(ConnectionState.Active)
    private val connectionStateFlow: StateFlow<ConnectionState> = connectionStateHolder.asStateFlow()
    val connectionState: StateFlow<ConnectionState> get() = connectionStateFlow

    /**
     * With DROP_OLDEST, tryEmit never fails or suspends: a sixth event not yet taken by a slow
     * collector pushes out the oldest one, and with no collectors an event is simply lost.
     */
    private val eventSource = MutableSharedFlow<AppEvent>(
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val eventFlow: SharedFlow<AppEvent> = eventSource.asSharedFlow()

    /**
     * Capacity 1 merges repeated refresh requests into one pending signal, so a burst of
     * emitRefresh calls makes a slow collector refresh once more, not once per call.
     */
    private val refreshSource = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val refreshFlow: SharedFlow<Unit> = refreshSource.asSharedFlow()

    /**
     * Null means no request is pending, and setRequest and clearRequest switch between the two.
     */
    private val loadingStateHolder = MutableStateFlow<EventScreenParams?>(null)
    val requestFlow: StateFlow<EventScreenParams?> = loadingStateHolder.asStateFlow()

    private val loadingFlag = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingFlag.asStateFlow()
    open fun emitEvent(event: AppEvent) { eventSource.tryEmit(event) }
    fun clearRequest() { loadingStateHolder.value = null }
    fun setRequest(request: EventScreenParams) { loadingStateHolder.value = request }
    /**
     * A StateFlow skips values equal to the current one, so setting the same state again does not
     * notify collectors, and the same holds for the setters below.
     */
    fun setConnectionState(state: ConnectionState) {connectionStateHolder.update {state} }
    fun setLanguage(defaultLanguage: String) {languageState.update {defaultLanguage} }
    fun setNetworkState(networkState: NetworkState) {networkStateHolder.update {networkState}}
    fun setLoading(loading: Boolean) { loadingFlag.update { loading } }

    // Keeps the current zone when the id cannot be parsed
    fun setTimeZone(timeZoneId: String) {
        // Unlike the constructor, which falls back to the device zone, a bad id here leaves the
        // zone unchanged: with Europe/Paris current, setTimeZone("nonsense") keeps Europe/Paris.
        timeZoneState.value = timeZoneId.parseZoneOrNull() ?: timeZoneState.value
    }

    open val isStarted get() = started

    fun emitRefresh() { refreshSource.tryEmit(Unit) }
}
