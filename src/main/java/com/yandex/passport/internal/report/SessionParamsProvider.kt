/*
 * Holds the session-wide report parameters and gives them to analytics through getParams and to
 * network requests through getRequestParams. The pay session id and process uuid are optional:
 * their setters set them and clear drops them. Analytics also gets AmVersionParam, an
 * AppSignatureParam built from the app name, and up to ten custom entries from properties.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.data.network.core.RequestParamsProvider
import com.yandex.passport.internal.PassportAppInfo
import com.yandex.passport.internal.properties.PassportProperties

internal class SessionParamsProvider(
    private val contextUtils: PassportAppInfo,
    private val properties: PassportProperties
) : RequestParamsProvider {

    /**
     * Read on first use and reused after that.
     */
    private val sessionId by lazy {
        contextUtils.appName
    }

    private var paySessionParam: KeyValueParam? = null
    private var processUuidParam: KeyValueParam? = null

    fun setProcessUuid(qrWithourQrSessionId: String) {
        processUuidParam = KeyValueParam("process_uuid", qrWithourQrSessionId)
    }

    fun getParams(): List<ReportParameter> {
        val params = mutableListOf<ReportParameter>()
        params.add(AmVersionParam.INSTANCE)
        params.add(AppSignatureParam(sessionId))
        paySessionParam?.let { params.add(it) }
        processUuidParam?.let { params.add(it) }
        // At most 10 custom analytics parameters are reported.
        properties.analyticsParams.entries.take(10).forEach { (key, value) ->
            params.add(KeyValueParam(key, value))
        }
        return params
    }

    override fun getRequestParams(): List<Pair<String, String>> {
        val params = mutableListOf<Pair<String, String>>()
        // Requests get only the two optional params, and each one is left out while unset.
        paySessionParam?.let { params.add(it.name to it.value) }
        processUuidParam?.let { params.add(it.name to it.value) }
        return params
    }

    fun clear() {
        paySessionParam = null
        processUuidParam = null
    }

    fun setPaySessionId(paySessionId: String) {
        paySessionParam = KeyValueParam("pay_session_id", paySessionId)
    }
}
