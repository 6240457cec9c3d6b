/*
 * Report parameter that sends the given identifier text under the key id.
 */
package com.yandex.passport.internal.report

class IdParam(id: String) : ReportParameter {
    override val name: String = "id"
    override val value: String = id
}
