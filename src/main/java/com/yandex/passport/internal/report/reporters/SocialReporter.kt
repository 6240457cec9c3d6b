package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.analytics.AnalyticsTracker
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ReportingClient

/**
 * Reports of social sign-in (SocialEvent).
 */
class SocialReporter(
    eventReporter: ReportingClient,
    @Suppress("unused") private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {

    /**
     * The sign-in form's tracker (DomikAnalyticsReporter.reporter) for the sign-in this reporter
     * reports on; the social sign-in's factory hands it over as it builds the sign-in.
     */
    var statefulReporter: AnalyticsTracker? = null
        private set

    fun setStatefulReporter(reporter: AnalyticsTracker) {
        statefulReporter = reporter
    }
}
