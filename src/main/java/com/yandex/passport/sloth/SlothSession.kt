/*
 * Runs one web authentication session. uiBridge gives the UI layer the sender's state, URL and
 * event flows, command execution, URL classification, bundle restoring and result handling, and
 * reports URL checks and UI results along the way. To start, call startWithContext: it restarts
 * the coroutine scope under the caller's Job, reports SessionStartEvent, then asks the provider
 * for the initial URL. close cancels the scope.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.Closeable2
import com.yandex.passport.sloth.command.CommandInterpreter
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.ui.ResultHandler
import com.yandex.passport.sloth.ui.SlothResult
import com.yandex.passport.sloth.ui.SlothViewModel
import com.yandex.passport.sloth.ui.UiState
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.sloth.url.BundleCache
import com.yandex.passport.sloth.url.InitialUrlProvider
import com.yandex.passport.sloth.url.UrlAction
import com.yandex.passport.sloth.url.UrlProcessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.CoroutineContext

internal class SlothSession(
    private val params: SlothParams,
    private val commandInterpreter: CommandInterpreter,
    private val eventSender: SlothEventSender,
    private val urlProcessor: UrlProcessor,
    private val coroutineScope: SlothCoroutineScope,
    private val initialUrlProvider: InitialUrlProvider,
    private val uiEventProcessor: ResultHandler,
    private val bundleCache: BundleCache,
    private val reporter: SlothReporter,
) : Closeable2 {

    val uiBridge: SlothViewModel = object : SlothViewModel {

        // The variant is captured once when the bridge is built, and themeState returns that same
        // value.
        private val variant: SlothVariant = params.variant

        override val stateFlow: Flow<UiState>
            get() = eventSender.states

        override fun handleEvent(metricaEvent: SlothEvent2) {
            reporter.reportEvent(metricaEvent)
        }

        // URLs from the sender reach the UI as strings.
        override val eventFlow: Flow<String>
            get() = eventSender.urls.map { it.toString() }

        override val events: Flow<SlothEvent>
            get() = eventSender.events

        override suspend fun resolveUrl(command: String): String =
            commandInterpreter.execute(command)

        override val themeState: SlothVariant
            get() = variant

        override fun parseUrl(url: String): UrlAction {
            // Every URL is reported together with the action it maps to before that action is
            // returned.
            val action = urlProcessor.process(url)
            reporter.reportEvent(
                SlothEvent2.CheckUrlEvent(
                    url = CommonUrl.from(url),
                    result = action,
                )
            )
            return action
        }

        // Returns null when the bundle cache has nothing to restore for this URL.
        override fun transformUrl(url: String): String? = bundleCache.restore(url)

        override suspend fun handleResult(result: SlothResult) {
            // The result is reported before handling, so it is logged even if the handler then
            // throws.
            reporter.reportEvent(SlothEvent2.UiEventEvent(result))
            uiEventProcessor.handle(result)
        }

        // PropertiesRoute follows isNoReturnToHost, WebUrlPush is always true, and every other
        // variant is false.
        override fun isLoading(): Boolean = when (val variant = params.variant) {
            is SlothVariant.PropertiesRoute -> variant.properties.isNoReturnToHost
            is SlothVariant.WebUrlPush -> true
            else -> false
        }
    }

    override fun close() {
        coroutineScope.close()
    }

    /**
     * This session-level flow carries reports, unlike uiBridge.eventFlow, which carries URLs.
     */
    val eventFlow: Flow<SlothAction>
        get() = eventSender.reports

    val stateFlow: Flow<ActionMarker>
        get() = eventSender.results

    suspend fun openInitialUrl() {
        val variant = params.variant
        reporter.reportEvent(SlothEvent2.SessionStartEvent(variant))
        initialUrlProvider.getInitialUrl(variant)
    }

    suspend fun startWithContext(context: CoroutineContext) {
        // Cancelling any previous job comes first, so the new session runs under the new parent.
        coroutineScope.restartWithContext(context)
        openInitialUrl()
    }
}
