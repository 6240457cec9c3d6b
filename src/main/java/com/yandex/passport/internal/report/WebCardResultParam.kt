/*
 * Reports a web card result under "result", using whatever text the result's toString produces as
 * the value.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.sloth.webcard.WebCardResult

internal class WebCardResultParam(result: WebCardResult) : ReportParameter {
    override val name = "result"
    override val value = result.toString()
    override val isEnabled get() = super.isEnabled
}
