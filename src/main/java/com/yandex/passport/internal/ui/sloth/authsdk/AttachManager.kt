/*
 * A ViewModel that builds a sloth session from the process-global DI component, starts it in the
 * caller's coroutine context, and relays the session's event and state flows into two replaying
 * shared flows. It also records UI timing events into a TimedReport. startSession must run before
 * anything touches the session. flushReports hands the report out only when it has events, and
 * resetReporter restarts it.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.report.TimedReport
import com.yandex.passport.sloth.ActionMarker
import com.yandex.passport.sloth.SlothAction
import com.yandex.passport.sloth.SlothComponents
import com.yandex.passport.sloth.SlothEvent
import com.yandex.passport.sloth.SlothSession
import com.yandex.passport.sloth.ui.SlothViewModel as UiBridge
import com.yandex.passport.sloth.data.SlothParams
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class AttachManager : ViewModel(), CoroutineScope {

    /**
     * Delegating to viewModelScope means coroutines launched on this object are cancelled when the
     * model is cleared.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    /**
     * Assigned only in startSession, so reading it earlier throws.
     */
    private lateinit var session: SlothSession

    /**
     * With replay = 1, a subscriber that arrives late still receives the latest action or marker.
     */
    val commandRequests = MutableSharedFlow<SlothAction>(replay = 1)
    val results = MutableSharedFlow<ActionMarker>(replay = 1)

    private val reporter = TimedReport()

    // Builds and starts a sloth session, then forwards its flows to this model's flows and reporter.
    suspend fun startSession(params: SlothParams): UiBridge {
        val component = PassportDi.getPassportProcessGlobalComponent()
        session = SlothComponents.builder()
            .setData(params)
            .setOtherDependencies(component.slothStandalonePerformConfiguration.getSlothDependencies())
            .setDependencies(component.slothDependenciesFactory.createDependencies())
            .build()
            .component()

        session.startWithContext(currentCoroutineContext())

        // The scope takes the caller's job, so the three collectors run as its children and stop
        // when the caller is cancelled, not with viewModelScope.
        val scope = CoroutineScope(currentCoroutineContext())

        scope.launch {
            session.eventFlow.collect {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "New sloth commandRequest: $it")
                }
                commandRequests.emit(it)
            }
        }
        scope.launch {
            session.stateFlow.collect {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "New sloth result: $it")
                }
                results.emit(it)
            }
        }
        scope.launch {
            session.uiBridge.events.collect {
                // Only Ready and SendPerfMetric events reach the reporter, and every other UI
                // event is ignored.
                if (it is SlothEvent.Ready) {
                    reporter.addEvent("native.show_webview")
                }
                if (it is SlothEvent.SendPerfMetric) {
                    reporter.addEvent(it.event)
                }
            }
        }

        return session.uiBridge
    }

    fun flushReports(send: (TimedReport) -> Unit) {
        if (reporter.hasEvents()) {
            send.invoke(reporter)
        }
        // The report is cleared even when nothing was sent.
        reporter.clear()
    }

    fun resetReporter() {
        reporter.restart()
    }

}
