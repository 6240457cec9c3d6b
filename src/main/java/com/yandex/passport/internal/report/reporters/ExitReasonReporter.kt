package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ReportingClient

/**
 * Reports why the process last exited (ExitReasonEvent).
 */
class ExitReasonReporter(
    eventReporter: ReportingClient,
    @Suppress("unused") private val feature: FeatureFlags,
) : BaseReporter(eventReporter)
