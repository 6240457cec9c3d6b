/*
 * Logs each outgoing item through SlothReporter, then publishes it on one of four replaying flows:
 * urls, events, actions and results. A state flow starting at IdleState is exposed alongside them.
 * Each emit method logs before it calls emit, so the log entry is written even while emit is
 * suspended waiting for a slow collector.
 */
package com.yandex.passport.sloth

import android.net.Uri
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.common.url.UrlUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import com.yandex.passport.sloth.ui.UiState

internal class SlothEventSender(
    private val reporter: SlothReporter,
) {
    /**
     * replay = 1 lets a collector that subscribes late still receive the most recent item.
     */
    private val _urls = MutableSharedFlow<Uri>(replay = 1)
    private val _events = MutableSharedFlow<SlothEvent>(replay = 1)
    private val _reports = MutableSharedFlow<SlothAction>(replay = 1)
    private val _results = MutableSharedFlow<ActionMarker>(replay = 1)
    private val _states = MutableStateFlow<UiState>(UiState.IdleState)

    private fun sendSlothEvent(event: SlothEvent) {
        // with supplies the dispatch receiver that toDisplayString needs. A null display string
        // skips logging.
        with(SlothEvent.ShowDebugUi) { event.toDisplayString() }?.let(::reportMessage)
    }

    private fun sendAction(action: SlothAction) {
        reportMessage(action.toString())
    }

    private fun sendResult(result: ActionMarker) {
        reportMessage(SlothResultFormatter.format(result))
    }


    private fun reportMessage(message: String) {
        reporter.reportEvent(SlothEvent2.EventSenderEvent(message))
    }

    val events: Flow<SlothEvent> get() = _events
    val reports: Flow<SlothAction> get() = _reports
    val results: Flow<ActionMarker> get() = _results
    val urls: Flow<Uri> get() = _urls
    val states: Flow<UiState> get() = _states

    suspend fun emitUrl(url: String) {
        reporter.reportEvent(SlothEvent2.NavigateUrlEvent(CommonUrl.from(url)))
        // The raw string is logged wrapped as CommonUrl, while collectors receive it converted to
        // a Uri.
        _urls.emit(UrlUtils.toUri(url))
    }

    suspend fun emitEvent(event: SlothEvent) {
        sendSlothEvent(event)
        _events.emit(event)
    }

    suspend fun emitAction(action: SlothAction) {
        sendAction(action)
        _reports.emit(action)
    }

    suspend fun emitResult(result: ActionMarker) {
        sendResult(result)
        _results.emit(result)
    }
}
