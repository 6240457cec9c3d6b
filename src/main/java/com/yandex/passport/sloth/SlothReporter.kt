/*
 * Passes events, named results with their parameters, and errors unchanged to a ResultReporter. A
 * named event goes to the delegate's reportResult.
 */
package com.yandex.passport.sloth

import com.yandex.passport.sloth.dependencies.ResultReporter

internal class SlothReporter(
    private val delegate: ResultReporter,
) {
    fun reportEvent(event: SlothEvent2) {
        delegate.reportEvent(event)
    }

    fun reportNamedEvent(identifier: String, params: Map<String, Any?>) {
        delegate.reportResult(identifier, params)
    }

    fun reportError(throwable: Throwable) {
        delegate.reportError(throwable)
    }
}
