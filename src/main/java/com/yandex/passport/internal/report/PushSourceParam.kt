package com.yandex.passport.internal.report

import com.yandex.passport.internal.report.reporters.PushReporter

/**
 * The kind of push a 2FA web card was shown for, under "source".
 */
internal class PushSourceParam(source: PushReporter.PushSource) : ReportParameter {
    override val name = "source"
    override val value = source.name
}
