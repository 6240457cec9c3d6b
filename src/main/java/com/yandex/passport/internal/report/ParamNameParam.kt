/*
 * Report parameter that carries a parameter name under the key param.
 */
package com.yandex.passport.internal.report

class ParamNameParam(paramName: String) : ReportParameter {
    override val name: String = "param"
    override val value: String = paramName
}
