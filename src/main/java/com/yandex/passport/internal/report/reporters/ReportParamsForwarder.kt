/*
 * Hands a list of report parameters to EnvironmentReporter.clearAndReportEnvironment, adding no
 * logic or state of its own.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.report.EnvironmentReporter
import com.yandex.passport.internal.report.ReportParameter

internal class ReportParamsForwarder(
    private val reporter: EnvironmentReporter
) {

    fun sendParams(params: List<ReportParameter>) {
        reporter.clearAndReportEnvironment(params)
    }

}
