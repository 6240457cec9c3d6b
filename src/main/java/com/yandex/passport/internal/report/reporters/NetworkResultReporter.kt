/*
 * Reports the outcomes of the QR link-auth network steps: failing to get the QR link, looking up a
 * track from a link, and failing to save a track. Each method forwards to the inherited
 * reportEvent with a LinkAuthEvent singleton. isEnabled follows the network-result feature flag on
 * each read.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.data.network.GetTrackFromMagicRequest
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.LinkAuthEvent
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.StateParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.TrackIdHashParam

/**
 * QR-linkauth: отчеты по результатам работы сетевых запросов
 */
internal class NetworkResultReporter(
    eventReporter: ReportingClient,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {

    override val isEnabled: Boolean
        get() = feature.isNetworkResultReportingEnabled()

    /**
     * Exception при получении qr ссылки
     */
    fun reportThrowable(th: Throwable) {
        reportEvent(LinkAuthEvent.OnGetQrLinkError.INSTANCE, ThrowableParam(th))
    }

    /**
     * Результат получения track-id по ссылке
     */
    fun reportResult(result: Result<GetTrackFromMagicRequest.Result>) {
        // Only one of the onSuccess and onFailure blocks runs for a given Result, so each call
        // emits exactly one event. On success it carries the track id and the state as text; on
        // failure it carries the exception.
        result.onSuccess {
            reportEvent(
                LinkAuthEvent.OnGetTrackSuccess.INSTANCE,
                TrackIdHashParam(it.trackId),
                StateParam(it.state.toString())
            )
        }

        result.onFailure {
            reportEvent(LinkAuthEvent.OnGetTrackError.INSTANCE, ThrowableParam(it))
        }
    }

    /**
     * Ошибка сохранения трека
     */
    fun reportTrackError(trackId: String, th: Throwable) {
        reportEvent(LinkAuthEvent.OnSaveError.INSTANCE, ThrowableParam(th), TrackIdHashParam(trackId))
    }
}
