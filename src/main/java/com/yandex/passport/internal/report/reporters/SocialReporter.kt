package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ReportingClient

/**
 * Reports of social sign-in (SocialEvent).
 */
class SocialReporter(
    eventReporter: ReportingClient,
    @Suppress("unused") private val feature: FeatureFlags,
) : BaseReporter(eventReporter)
