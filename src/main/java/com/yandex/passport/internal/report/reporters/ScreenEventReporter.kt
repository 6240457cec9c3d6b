/*
 * Reports the lifecycle of activity warm-up. Each method is a single expression that calls the
 * inherited reportEvent with one WarmUpWebViewEvent singleton and no parameters. isEnabled follows
 * the screen-event feature flag on each read. The event a method sends is the one named in its
 * body; for example, reportStarted sends the activity-destroy event.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.WarmUpWebViewEvent

/**
 * Отчеты о прогреве активити.
 */
internal class ScreenEventReporter(
    eventReporter: ReportingClient,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {

    override val isEnabled: Boolean
        get() = feature.isScreenEventReportingEnabled()

    /**
     * Активити уничтожено (onDestroy)
     */
    fun reportStarted() = reportEvent(WarmUpWebViewEvent.WarmUpActivityDestroyEvent.INSTANCE)

    /**
     * Активити закрыто при начатом логине
     */
    fun reportFinished() =
        reportEvent(WarmUpWebViewEvent.WarmUpFinishDueStartedLoginEvent.INSTANCE)

    /**
     * Прогрев активити завершен
     */
    fun reportFailed() =
        reportEvent(WarmUpWebViewEvent.WarmUpFinishEvent.INSTANCE)

    /**
     * Не успели прогреть активити
     */
    fun reportCanceled() =
        reportEvent(WarmUpWebViewEvent.WarmUpFinishWithTimeOutEvent.INSTANCE)

    /**
     * Начат прогрев активити
     */
    fun reportSkipped() =
        reportEvent(WarmUpWebViewEvent.WarmUpStartEvent.INSTANCE)


}
