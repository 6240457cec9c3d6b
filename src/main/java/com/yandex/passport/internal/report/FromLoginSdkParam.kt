/*
 * Report parameter that sends the given text under the key fromLoginSDK.
 */
package com.yandex.passport.internal.report

class FromLoginSdkParam(value: String) : ReportParameter {
    override val name: String = "fromLoginSDK"
    override val value: String = value
}
