package com.yandex.passport.internal.ui.bouncer

import com.yandex.passport.internal.report.TimedReport

/** What the bouncer's graphs are built with. */
internal interface Availability {

    /** The model graph's parameters: the timed report the bouncer's events are recorded in. */
    interface Loader {
        val report: TimedReport
    }
}
