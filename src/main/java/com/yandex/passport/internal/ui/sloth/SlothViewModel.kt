/*
 * Builds a sloth session from process-wide DI dependencies, starts it in the caller's coroutine
 * context and relays what it produces to the screen. Event-flow items are re-emitted as command
 * requests, state-flow items as results, and selected UI events are recorded in a timed report
 * that the caller flushes or restarts. startSession assigns the lateinit session, so it has to run
 * before anything else touches it.
 */
package com.yandex.passport.internal.ui.sloth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.report.TimedReport
import com.yandex.passport.sloth.ActionMarker
import com.yandex.passport.sloth.SlothAction
import com.yandex.passport.sloth.SlothComponents
import com.yandex.passport.sloth.SlothEvent
import com.yandex.passport.sloth.SlothSession
import com.yandex.passport.sloth.ui.SlothViewModel as UiBridge
import com.yandex.passport.sloth.data.SlothParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Hosts a sloth session and forwards its command requests, results and UI events.
 */
internal class SlothViewModel : ViewModel(), CoroutineScope {

    /**
     * Coroutines launched directly on this object use the ViewModel's scope and are cancelled when
     * the ViewModel is cleared.
     */
    override val coroutineContext get() = viewModelScope.coroutineContext

    /**
     * A replay of one lets a collector that subscribes after an emission still receive the latest
     * action or result.
     */
    val commandRequests = MutableSharedFlow<SlothAction>(replay = 1)
    val results = MutableSharedFlow<ActionMarker>(replay = 1)
    private val eventReporter = TimedReport()
    private lateinit var session: SlothSession

    suspend fun startSession(slothParams: SlothParams): UiBridge {
        val component: PassportProcessGlobalComponent = PassportDi.getPassportProcessGlobalComponent()
        session = SlothComponents
            .builder()
            .setData(slothParams)
            .setOtherDependencies(component.slothStandalonePerformConfiguration.getSlothDependencies())
            .setDependencies(component.slothDependenciesFactory.createDependencies())
            .build()
            .component()
        // The session gets the caller's context rather than viewModelScope.
        session.startWithContext(currentCoroutineContext())

        val context = currentCoroutineContext()
        // Each flow is taken from the session before its collector is launched.
        val eventFlow = session.eventFlow
        // A scope built on the caller's context makes each collector a child of the caller's Job,
        // so it is cancelled with that Job. Because launch returns at once, startSession can
        // return the bridge while collection keeps running.
        CoroutineScope(context).launch {
            eventFlow.collect {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "New sloth commandRequest: $it")
                }
                commandRequests.emit(it)
            }
        }
        val stateFlow = session.stateFlow
        CoroutineScope(context).launch {
            stateFlow.collect {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "New sloth result: $it")
                }
                results.emit(it)
            }
        }
        val uiEvents = session.uiBridge.events
        CoroutineScope(context).launch {
            uiEvents.collect {
                // Ready is recorded under a fixed event name, SendPerfMetric under the name it
                // carries, and any other UI event is ignored.
                if (it is SlothEvent.Ready) {
                    eventReporter.addEvent("native.show_webview")
                }
                if (it is SlothEvent.SendPerfMetric) {
                    eventReporter.addEvent(it.event)
                }
            }
        }
        return session.uiBridge
    }

    /**
     * The reporter is called only when events were recorded, but the report is cleared in both
     * cases, so an empty report is never passed on.
     */
    fun flushReport(reporter: (TimedReport) -> Unit) {
        if (eventReporter.hasEvents()) {
            reporter(eventReporter)
        }
        eventReporter.clear()
    }

    fun resetReport() {
        eventReporter.restart()
    }
}
