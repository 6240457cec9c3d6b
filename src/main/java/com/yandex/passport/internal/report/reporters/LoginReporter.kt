package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ReportingClient

/**
 * Reports of the auth SDK screen (AuthSdkEvent); the graph hands it to the screen as its reporter.
 */
class LoginReporter(
    eventReporter: ReportingClient,
    @Suppress("unused") private val feature: FeatureFlags,
) : BaseReporter(eventReporter)
