/*
 * Builds the two continuation values a sloth flow asks for. The first is a string map that merges
 * analytics params collected for the client's id and secret, the session params and, when set, an
 * origin entry. The second is the analytics uuid value.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.common.analytics.AnalyticsReporter
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.internal.properties.PassportProperties2
import com.yandex.passport.internal.report.SessionParamsProvider
import com.yandex.passport.sloth.dependencies.ContinuationProvider

internal class ReportParamsProvider(
    private val analyticsHelper: AnalyticsReporter,
    private val applicationDetailsProvider: ClientInfo,
    private val commonParamsProvider: SessionParamsProvider,
    private val properties: PassportProperties2,
) : ContinuationProvider {

    /**
     * Map plus lets later maps win on duplicate keys, so a session param replaces an analytics
     * param of the same name, and origin replaces both.
     */
    override suspend fun getFirstContinuation(): Map<String, String?> {
        return analyticsHelper.collectParams(
            applicationDetailsProvider.clientId,
            applicationDetailsProvider.clientSecret
        ) + commonParamsProvider.getParams().associate { it.name to it.value }.let {
            val origin = properties.origin
            // A null or blank origin adds no entry, so the key never appears with an empty value.
            if (origin.isNullOrBlank()) it else it + mapOf("origin" to properties.origin)
        }
    }

    /**
     * Null when the reporter returns no uuid.
     */
    override suspend fun getSecondContinuation(): String? =
        analyticsHelper.getUuidValue()?.value
}
