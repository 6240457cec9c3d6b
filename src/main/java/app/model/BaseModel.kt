/*
 * Holds shared app settings and exposes them as read-only flows: a stream of RequestEvent, the
 * time zone, the network state and the device language. Subclasses push events through sendEvent.
 * The time zone and network flows start from constructor values, while the language flow comes
 * straight from LanguageReceiver.
 */
package app.model

import app.time.period.ZoneId
import com.yandex.calendar.util.LanguageReceiver
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class BaseModel(
        val appVersion: String,
        timeZoneId: String,
        networkState: NetworkState,
        defaultLanguage: String,
        val featureEnabled: Boolean,
        val isOffline: Boolean,
) {

    val feedbackUrl = "https://forms.example/surveys/feedback/"

    /**
     * Event Flow
     */
    private val events = MutableSharedFlow<RequestEvent>(extraBufferCapacity = 5, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * No replay and a buffer of five with DROP_OLDEST, so tryEmit never fails and a sixth pending
     * event evicts the oldest. Events sent while nobody collects are lost.
     */
    val eventFlow: SharedFlow<RequestEvent> = events.asSharedFlow()

    /**
     * Timezone
     */
    private val timeZoneState = MutableStateFlow(ZoneId.of(timeZoneId))
    private val timeZoneFlow: StateFlow<ZoneId> = timeZoneState.asStateFlow()

    /**
     * Network
     */
    private val networkStateState = MutableStateFlow(networkState)
    val networkStateFlow: StateFlow<NetworkState> = networkStateState.asStateFlow()

    /**
     * Language
     */
    // The device's language, as the app's LanguageReceiver hears it on a locale change.
    private val languageState = LanguageReceiver.languageFlow
    /**
     * Read from LanguageReceiver by its type name, so every BaseModel instance exposes the same
     * language flow rather than one seeded from defaultLanguage.
     */
    val languageFlow: StateFlow<String> = languageState.asStateFlow()

    open fun sendEvent(event: RequestEvent) {
        // The Boolean from tryEmit is ignored; with DROP_OLDEST it is always true.
        events.tryEmit(event)
    }

    companion object
}
