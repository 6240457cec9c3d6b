/*
 * Forwards UI events to the view model given through setInteractor; while none is set, each event
 * is dropped and only an error is logged.
 */
package com.yandex.passport.sloth.ui

import com.yandex.passport.common.logger.LogLevel2
import com.yandex.passport.common.logger.Logger3
import com.yandex.passport.sloth.SlothEvent2

internal class EventReporter {
    private var interactor: SlothViewModel? = null

    fun reportEvent(event: SlothEvent2) {
        interactor?.run {
            handleEvent(event)
        } ?: run {
            // Dropped events are neither queued nor replayed once an interactor is set later.
            if (Logger3.isEnabled) Logger3.log(LogLevel2.ERROR, null, "interactor is not ready")
        }
    }

    fun setInteractor(interactor: SlothViewModel?) {
        this.interactor = interactor
    }
}
