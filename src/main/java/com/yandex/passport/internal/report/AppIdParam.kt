/*
 * Exposes the given application id, unchanged, as the "app_id" report parameter.
 */
package com.yandex.passport.internal.report

internal class AppIdParam(appId: String) : ReportParameter {
    override val name = "app_id"
    override val value = appId
    override val isEnabled get() = super.isEnabled
}
