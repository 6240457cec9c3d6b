package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.AnalyticsTracker
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ErrorReport
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.reporters.LogoutReporter

/** Graph of the log-out sheet: it hands the sheet its flags and its reporter. */
interface LogoutBottomSheetActivityComponent {
    fun inject(logoutBottomSheetActivity: LogoutBottomSheetActivity)

    interface Builder {
        fun build(): LogoutBottomSheetActivityComponent
    }
}

/**
 * The sheet's graph built from the process component's own parts until the component declares
 * createLogoutBottomSheetActivityComponent (a member of that name then takes over); its reporter
 * sends through the component's analytics tracker.
 */
internal fun PassportProcessGlobalComponent.createLogoutBottomSheetActivityComponent() =
    object : LogoutBottomSheetActivityComponent.Builder {
        override fun build() = object : LogoutBottomSheetActivityComponent {
            override fun inject(logoutBottomSheetActivity: LogoutBottomSheetActivity) {
                val tracker = analyticsTrackerWrapper
                val events = object : EventReporter {
                    override fun reportError(error: ErrorReport) = Unit
                    override fun reportEvent(event: String, params: Map<String, Any>) =
                        tracker.trackEvent(AnalyticsEvents.EventType(event), params.mapValues { it.value.toString() })
                }
                LogoutBottomSheetActivityInjector.injectExperimentFlagResolver(logoutBottomSheetActivity, flagRepository)
                LogoutBottomSheetActivityInjector.injectLogoutReporter(
                    logoutBottomSheetActivity,
                    LogoutReporter(ReportingClient(events, commonParamsProvider, FeatureFlags(flagRepository))),
                )
            }
        }
    }
