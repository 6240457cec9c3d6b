/*
 * Reports the stages of getting an authorization URL, each enriched with caller-supplied external
 * analytics entries. Every public method builds a mutable list that starts with the uid as
 * UidValueParam and then adds its own fixed parameters. addExternalParams appends one
 * KeyValueParam per map entry, and the list is spread into the inherited reportEvent. isEnabled
 * follows the external-analytics feature flag on each read.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ErrorParam
import com.yandex.passport.internal.report.GetAuthorizationUrlEvent
import com.yandex.passport.internal.report.KeyValueParam
import com.yandex.passport.internal.report.ReportParameter
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.TrackIdHashParam
import com.yandex.passport.internal.report.UidValueParam

internal class ExternalAnalyticsReporter(
    reportingClient: ReportingClient,
    private val feature: FeatureFlags,
) : BaseReporter(reportingClient) {

    override val isEnabled: Boolean
        get() = feature.isExternalAnalyticsReportingEnabled()

    private fun addExternalParams(
        params: MutableList<ReportParameter>,
        externalAnalytics: Map<String, String?>,
    ) {
        // Entries are appended after the fixed parameters, in the map's iteration order. A null
        // value becomes the string "null" through toString, so {"src": null} is sent as
        // src="null". An empty map adds nothing.
        externalAnalytics.forEach { (key, value) ->
            params.add(KeyValueParam(key, value.toString()))
        }
    }

    fun reportWithTrackId(
        error: String,
        uid: String,
        externalAnalyticsMap: Map<String, String?>,
    ) {
        val params: MutableList<ReportParameter> = mutableListOf(
            UidValueParam(uid),
            ErrorParam(error),
        )
        addExternalParams(params, externalAnalyticsMap)
        // Sends GetAuthorizationUrlEvent.Error with the uid, the error and the external entries;
        // no track id is part of this report.
        reportEvent(GetAuthorizationUrlEvent.Error.INSTANCE, *params.toTypedArray())
    }

    fun reportWithUid(
        uid: String,
        externalAnalyticsMap: Map<String, String?>,
    ) {
        val params: MutableList<ReportParameter> = mutableListOf(UidValueParam(uid))
        addExternalParams(params, externalAnalyticsMap)
        reportEvent(GetAuthorizationUrlEvent.Started.INSTANCE, *params.toTypedArray())
    }

    fun reportError(
        uid: String,
        externalAnalyticsMap: Map<String, String?>,
        trackId: String,
    ) {
        val params: MutableList<ReportParameter> = mutableListOf(
            UidValueParam(uid),
            TrackIdHashParam(trackId),
        )
        addExternalParams(params, externalAnalyticsMap)
        // Sends the Success event, with trackId wrapped in TrackIdHashParam and placed between the
        // uid and the external entries.
        reportEvent(GetAuthorizationUrlEvent.Success.INSTANCE, *params.toTypedArray())
    }
}
