/*
 * Wraps a ResultCallback so each navigation wish reaches the wrapped callback first and is then
 * reported as a UI wish event built from its toString text.
 */
package com.yandex.passport.sloth.ui

import com.yandex.passport.sloth.SlothEvent2
import com.yandex.passport.sloth.ui.dependencies.ResultCallback

internal class ReportingWishHandler(
    private val wrapped: ResultCallback,
    private val reporter: EventReporter
) : ResultCallback {
    override fun onResult(wish: NavigationAction) {
        wrapped.onResult(wish)
        reporter.reportEvent(SlothEvent2.UiWishEvent(wish.toString()))
    }
}
