/*
 * Requests a QR login link for the environment given in the method and wraps the response fields
 * in a QrLink. Every failure is reported and then replaced by the error mapper's exception inside
 * a failed Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.data.network.GetQrLinkRequest
import com.yandex.passport.internal.link_auth.QrLink
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.NetworkResultReporter

internal class QrLinkPerformer(
    private val getQrLinkRequest: GetQrLinkRequest,
    private val performerErrorMapper: ErrorMapper,
    private val reporter: NetworkResultReporter,
    private val environmentDataMapper: EnvironmentDataMapper
) : MethodPerformer {
    override fun perform(method: ApiMethod): Any = performGetQrLink(method as ApiMethod.GetQrLinkMethod)

    fun performGetQrLink(method: ApiMethod.GetQrLinkMethod) =
        runBlockingCatching {
            // getOrThrow turns a failed request Result into an exception, so recoverCatching
            // treats request failures and thrown exceptions the same way.
            getQrLinkRequest.execute(
                GetQrLinkRequest.Params(environmentDataMapper.map(method.environment))
            ).map {
                // The environment comes from the method, not the response. The other fields are
                // copied in the constructor's order.
                QrLink(
                    method.environment,
                    it.trackId,
                    it.qrUrl,
                    it.secret,
                    it.pollingInterval,
                    it.expiresIn,
                    it.timeout
                )
            }.getOrThrow()
        }.recoverCatching {
            // The raw throwable is reported before mapping, so the report keeps the original
            // error.
            reporter.reportThrowable(it)
            throw performerErrorMapper.map(it)
        }
}
