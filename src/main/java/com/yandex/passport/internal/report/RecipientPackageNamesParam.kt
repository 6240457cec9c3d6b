/*
 * Report parameter holding a package name list as its toString form, so ["a", "b"] becomes "[a,
 * b]".
 */
package com.yandex.passport.internal.report

class RecipientPackageNamesParam(packageNameList: List<String>) : ReportParameter {
    override val name: String = "recipient_package_names"
    override val value: String = packageNameList.toString()
}
