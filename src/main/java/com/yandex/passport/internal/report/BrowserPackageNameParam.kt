/*
 * Reports a raw package name string under the key "browser_package_name".
 */
package com.yandex.passport.internal.report

internal class BrowserPackageNameParam(packageName: String) : ReportParameter {
    override val name = "browser_package_name"
    override val value = packageName
}
