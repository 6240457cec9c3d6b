/*
 * Report parameter that sends the given text under the key param_value.
 */
package com.yandex.passport.internal.report

class GenericParam(value: String) : ReportParameter {
    override val name: String = "param_value"
    override val value: String = value
}
