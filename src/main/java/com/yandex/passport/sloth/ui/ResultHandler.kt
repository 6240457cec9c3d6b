/*
 * Turns a SlothResult from the UI into an action, a result or a failure event on SlothEventSender,
 * reporting fallbacks and errors through SlothReporter along the way. handle is the only public
 * entry and dispatches on the result type. For Crash and FailedCurrentAuth it reads
 * ignoreBackToNativeFallback from the fallback settings in params, not from the result.
 */
package com.yandex.passport.sloth.ui

import com.yandex.passport.common.logger.LogLevel2
import com.yandex.passport.common.logger.Logger3
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.NoOpAction
import com.yandex.passport.sloth.SlothAction
import com.yandex.passport.sloth.SlothEvent
import com.yandex.passport.sloth.SlothEvent2
import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.SlothReporter
import com.yandex.passport.sloth.data.SlothParams

internal class ResultHandler(
    private val reporter: SlothReporter,
    private val eventSender: SlothEventSender,
    private val params: SlothParams
) {

    /**
     * Refresh emits an empty action, not a result or a failure event.
     */
    private suspend fun onRefresh() {
        eventSender.emitAction(SlothAction.Empty)
    }

    private suspend fun onFail(runInNative: Boolean) {
        if (Logger3.isEnabled) Logger3.log(LogLevel2.DEBUG, null, "onFail $runInNative")
        // With runInNative true the flow ends with a no-op result; otherwise a failure event with
        // a message is emitted, and because that branch runs only when runInNative is false, its
        // ignoreBackToNativeFallback is always false.
        if (runInNative) {
            eventSender.emitResult(NoOpAction.INSTANCE)
        } else {
            eventSender.emitEvent(SlothEvent.Failure(showMessage = true, ignoreBackToNativeFallback = runInNative))
        }
    }

    private suspend fun onCrash(ignoreBackToNativeFallback: Boolean) {
        if (Logger3.isEnabled) Logger3.log(LogLevel2.DEBUG, null, "onCrash $ignoreBackToNativeFallback")
        // When fallback to native is suppressed, the crash surfaces as a failure event with a
        // message; otherwise a crash fallback is reported before the no-op result is emitted.
        if (ignoreBackToNativeFallback) {
            eventSender.emitEvent(SlothEvent.Failure(showMessage = true, ignoreBackToNativeFallback = ignoreBackToNativeFallback))
        } else {
            reporter.reportEvent(SlothEvent2.FallbackEvent("crash"))
            eventSender.emitResult(NoOpAction.INSTANCE)
        }
    }

    private suspend fun onFailedCurrentAuth(showMessage: Boolean, ignoreBackToNativeFallback: Boolean) {
        if (Logger3.isEnabled) Logger3.log(LogLevel2.DEBUG, null, "onFailedCurrentAuth $ignoreBackToNativeFallback")
        // The webam fallback is reported only when falling back is allowed, but the failure event
        // is emitted in both cases and carries the flag.
        if (!ignoreBackToNativeFallback) reporter.reportEvent(SlothEvent2.FallbackEvent("webam"))
        eventSender.emitEvent(SlothEvent.Failure(showMessage = showMessage, ignoreBackToNativeFallback = ignoreBackToNativeFallback))
    }

    suspend fun handle(result: SlothResult) {
        when (result) {
            SlothResult.Crash -> onCrash(params.fallbackSettings.ignoreBackToNativeFallback)
            SlothResult.Refresh -> onRefresh()
            is SlothResult.Fail -> onFail(result.runInNative)
            is SlothResult.FailedCurrentAuth -> onFailedCurrentAuth(
                result.showMessage,
                params.fallbackSettings.ignoreBackToNativeFallback
            )
            is SlothResult.Error -> {
                // The URL passes through UrlUtils.toSafeString before it goes into the reported
                // message.
                reporter.reportError(
                    Throwable("errorCode=${result.code} url=${UrlUtils.toSafeString(result.url)}")
                )
                // After reporting, Error is handled like Fail(runInNative = false): a failure
                // event with a message.
                onFail(false)
            }
        }
    }
}
