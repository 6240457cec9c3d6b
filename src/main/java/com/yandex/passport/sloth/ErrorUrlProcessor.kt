/*
 * Turns an error redirect URL into the next UrlAction. processUrl logs the raw error codes and
 * parses them. A wrong-way code is handed on as a SlothWrongWayResult. Otherwise the
 * errorShownToUser flag picks Retry or ShowErrorAndClose.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.url.UrlAction
import kotlinx.coroutines.launch

internal class ErrorUrlProcessor(
    private val reporter: SlothReporter,
    private val eventSender: SlothEventSender,
    private val coroutineScope: SlothCoroutineScope,
) {

    fun processUrl(url: String): UrlAction {
        // The errors query parameter wins, and error is looked up only when errors is absent.
        val errorsParamValue = UrlUtils.getQueryParameter(url, "errors") ?: UrlUtils.findParameter(url, "error")
        reporter.reportEvent(SlothEvent2.ErrorEvent(errorsParamValue ?: "N/A"))
        val errors = errorsParamValue?.let { SlothError.parseList(it) }.orEmpty()
        val wrongWayError = errors.firstOrNull { it.isWrongWay() }
        if (wrongWayError != null) {
            // The launch is not awaited, so Proceed is returned before the result reaches
            // collectors.
            coroutineScope.launch {
                eventSender.emitResult(SlothWrongWayResult(errors))
            }
            return UrlAction.Proceed
        }

        val errorShownToUser = UrlUtils.getBooleanParameter(url, "errorShownToUser", false)
        return if (errorShownToUser) {
            UrlAction.Retry
        } else {
            UrlAction.ShowErrorAndClose(errorsParamValue)
        }
    }
}
