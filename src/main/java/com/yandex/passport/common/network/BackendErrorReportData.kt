/*
 * Holds a backend error string plus optional description and request id.
 */
package com.yandex.passport.common.network

data class BackendErrorReportData(
    val error: String,
    val description: String? = null,
    val requestId: String? = null
)
