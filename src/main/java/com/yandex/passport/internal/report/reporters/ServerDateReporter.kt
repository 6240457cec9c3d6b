/*
 * Reports the outcome of server date updates using ExperimentsEvent singletons. A parse error
 * carries a reason, an update error carries the exception and its message, and a success carries
 * the date string. Calls go through the inherited reportEvent, and isEnabled follows the
 * server-date feature flag on each read.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ExperimentsEvent
import com.yandex.passport.internal.report.KeyValueParam
import com.yandex.passport.internal.report.ReasonParam
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.ThrowableParam

/**
 * Отчёты о серверной дате
 */
internal class ServerDateReporter(
    eventReporter: ReportingClient,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override val isEnabled: Boolean
        get() = feature.isServerDateReportingEnabled()

    /**
     * Ошибка парсинга
     */
    fun reportReason(reason: String) {
        reportEvent(ExperimentsEvent.ParseError.INSTANCE, ReasonParam(reason))
    }

    /**
     * Ошибка обновления
     */
    fun reportFailure(throwable: Throwable) {
        reportEvent(ExperimentsEvent.UpdateError.INSTANCE, ThrowableParam(throwable), ThrowableMessageParam(throwable))
    }

    /**
     * Успешное обновление, пришла дата-строка
     *
     * @param dateString строка даты, при отсутствии передаётся "0"
     */
    fun reportServerDate(dateString: String?) {
        // A null dateString is sent as "0" under the key server_date, so a missing date and a
        // literal "0" look the same in the report. An empty string is sent as it is.
        reportEvent(
            ExperimentsEvent.UpdateSuccess.INSTANCE,
            KeyValueParam("server_date", dateString ?: "0")
        )
    }
}
