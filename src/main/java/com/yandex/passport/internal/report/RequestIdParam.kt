/*
 * Report parameter that sends the given request identifier under the key request_id.
 */
package com.yandex.passport.internal.report

class RequestIdParam(requestId: String) : ReportParameter {
    override val name: String = "request_id"
    override val value: String = requestId
}
