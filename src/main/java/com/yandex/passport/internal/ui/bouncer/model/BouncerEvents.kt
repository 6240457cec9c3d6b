/*
 * Turns the sloth web flow's results, events and actions into BouncerResult values and publishes
 * them on one shared flow. transform wraps each result as a ProcessEvent action so the store can
 * feed it back into itself. handleSlothResult and handleSlothAction emit results, with one
 * exception: StorePhoneNumber only saves the number. handleSlothEvent emits nothing; it records
 * timing events or opens an external browser. The saved phone number is read when a
 * SlothLoginResult arrives, so it reaches the finish result only if StorePhoneNumber was handled
 * before it.
 */
package com.yandex.passport.internal.ui.bouncer.model

import android.content.Context
import com.yandex.passport.common.mvi.Transformer
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.report.TimedReport
import com.yandex.passport.internal.report.reporters.BouncerReporter
import com.yandex.passport.internal.sloth.toApiAuthMode
import com.yandex.passport.internal.sloth.toInternalAccount
import com.yandex.passport.internal.sloth.toUserIdentity
import com.yandex.passport.internal.ui.bouncer.BouncerMetrics
import com.yandex.passport.internal.ui.browser.ExternalBrowser
import com.yandex.passport.sloth.ActionMarker
import com.yandex.passport.sloth.ClearAction
import com.yandex.passport.sloth.NoOpAction
import com.yandex.passport.sloth.PassAction
import com.yandex.passport.sloth.SlothAction
import com.yandex.passport.sloth.SlothAuthSdkResult
import com.yandex.passport.sloth.SlothEvent
import com.yandex.passport.sloth.SlothExternalRedirectResult
import com.yandex.passport.sloth.SlothExternalUrlResult
import com.yandex.passport.sloth.SlothHostErrors
import com.yandex.passport.sloth.SlothLoginResult
import com.yandex.passport.sloth.SlothOpenUrlResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class BouncerEvents(
    private val additionalInfoSaver: AdditionalInfoSaver,
    private val timeTracker: TimedReport,
    private val context: Context,
    private val reporter: BouncerReporter,
) : Transformer<BouncerResult, BouncerAction> {

    /**
     * This flow is built with no replay and no extra buffer. If nobody is collecting, emit drops
     * the value at once. Otherwise emit suspends until every current subscriber has taken the
     * value.
     */
    private val mutableEvents = MutableSharedFlow<BouncerResult>()
    val events: Flow<BouncerResult> = mutableEvents

    /**
     * BouncerStore maps every value from events through this function, which turns each result
     * into an action on the store's own event flow.
     */
    override fun transform(event: BouncerResult): BouncerAction = BouncerAction.ProcessEvent(event)

    /**
     * This function suspends because emitting on the shared flow can suspend. Every branch emits
     * exactly one result except StorePhoneNumber, which emits nothing and only keeps the number
     * for a later SlothLoginResult.
     */
    suspend fun handleSlothResult(action: SlothAction) {
        when (action) {
            is SlothAction.Relogin -> mutableEvents.emit(BouncerResult.Relogin(action.uid.toUserIdentity()))
            // Empty is matched by equality rather than by type and closes the flow with Dismissed.
            SlothAction.Empty -> mutableEvents.emit(BouncerResult.Dismissed)
            is SlothAction.SamlSsoAuth -> mutableEvents.emit(BouncerResult.SamlSsoRequest(CommonUrl.from(action.authUrl)))
            is SlothAction.SocialAuth -> mutableEvents.emit(BouncerResult.SocialRequest(action.socialConfigRaw))
            // store phone number from sloth for the login result
            is SlothAction.StorePhoneNumber -> additionalInfoSaver.savePhoneNumber(action.number)
            is SlothAction.DeleteAccountAuth ->
                mutableEvents.emit(BouncerResult.DeletedAccountAuth(action.uid.toUserIdentity()))

            is SlothAction.Failed -> mutableEvents.emit(BouncerResult.Failed(action.throwable, action.tag))
        }
    }

    /**
     * This function is not suspending because none of its branches emits a result. Each branch
     * only adds a timed event or opens a URL and reports the outcome.
     */
    fun handleSlothEvent(slothEvent: SlothEvent) {
        when (slothEvent) {
            // showWebView
            is SlothEvent.Ready -> timeTracker.addEvent("native.show_webview")
            // report metrics from sloth
            is SlothEvent.SendPerfMetric -> timeTracker.addEvent(BouncerMetrics.toEventName(slothEvent.event))
            // open external url from bouncer
            is SlothEvent.OpenExternalUrl -> reportBrowserResult(
                ExternalBrowser.openExternalUrl(context, slothEvent.url),
                slothEvent.url
            )
            // The page's other events (failure, phone, debug screen) are the sloth screen's own.
            else -> Unit
        }
    }

    /**
     * Results map as follows: Pass and Clear give Cancelled, and NoOp, AuthSdk and
     * ExternalRedirect give Completed. Only a SlothLoginResult produces FinishWithResult, and it
     * carries any phone number saved earlier, which may be absent.
     */
    suspend fun handleSlothAction(action: ActionMarker) {
        when (action) {
            // quit with cancelled result
            PassAction.INSTANCE -> mutableEvents.emit(BouncerResult.Cancelled)
            ClearAction.INSTANCE -> mutableEvents.emit(BouncerResult.Cancelled)
            // finish
            is SlothLoginResult -> mutableEvents.emit(
                BouncerResult.FinishWithResult(
                    action.account.toInternalAccount(),
                    action.uid.toUserIdentity(),
                    action.authMode.toApiAuthMode(),
                    action.additionalActionResponse,
                    additionalInfoSaver.phoneNumber
                )
            )
            NoOpAction.INSTANCE -> mutableEvents.emit(BouncerResult.Completed)
            is SlothHostErrors -> mutableEvents.emit(BouncerResult.ReportToHostErrors(action.errors))
            is SlothOpenUrlResult -> mutableEvents.emit(BouncerResult.FinishWithOpenUrl(action.url, action.purpose))
            is SlothAuthSdkResult -> mutableEvents.emit(BouncerResult.Completed)
            is SlothExternalRedirectResult -> mutableEvents.emit(BouncerResult.Completed)
            is SlothExternalUrlResult -> {
                // reporting external url
                reportBrowserResult(ExternalBrowser.openExternalUrl(context, action.url), action.url)
                // The browser is opened and its outcome reported before Cancelled is emitted. A
                // failed opening still ends the flow with Cancelled.
                mutableEvents.emit(BouncerResult.Cancelled)
            }
        }
    }

    /**
     * This lets other code push a result onto the same flow that the store collects.
     */
    suspend fun emitEvent(event: BouncerResult) {
        mutableEvents.emit(event)
    }

    /**
     * A Success outcome reports the URL together with the package that received it. A Failure
     * outcome reports the URL alone.
     */
    private fun reportBrowserResult(result: ExternalBrowser.OpenResult, url: String) {
        when (result) {
            is ExternalBrowser.OpenResult.Success -> reporter.reportUrlWithUid(result.targetPackageName, url)
            ExternalBrowser.OpenResult.Failure -> reporter.reportUrl(url)
        }
    }
}
