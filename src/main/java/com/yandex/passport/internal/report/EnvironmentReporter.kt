/*
 * Replaces the reporter's app environment with the given parameters, logging each one when logging
 * is enabled.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import io.appmetrica.analytics.IReporterYandex

internal class EnvironmentReporter(
    private val reporter: IReporterYandex
) {
    fun clearAndReportEnvironment(params: List<ReportParameter>) {
        // Cleared first so that values from an earlier call do not remain alongside the new set.
        reporter.clearAppEnvironment()

        // Experiment values meant for other platforms or for reporting only are not put into the environment
        params.filter {
            !it.name.startsWith("experiments_ios_") && !it.name.startsWith("experiments_reporting_")
        }.forEach { reportParam ->
            reporter.putAppEnvironmentValue(reportParam.name, reportParam.value)
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.VERBOSE, "[ENVIRONMENT EVENT]", "${reportParam.name}: ${reportParam.value}")
            }
        }
    }
}
