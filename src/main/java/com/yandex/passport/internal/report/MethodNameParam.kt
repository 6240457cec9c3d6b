/*
 * Report parameter that carries a method name under the key method.
 */
package com.yandex.passport.internal.report

class MethodNameParam(methodName: String) : ReportParameter {
    override val name: String = "method"
    override val value: String = methodName
}
