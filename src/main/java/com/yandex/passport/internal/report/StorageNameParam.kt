/*
 * Report parameter that sends the given storage name under the key storage_name.
 */
package com.yandex.passport.internal.report

class StorageNameParam(name: String) : ReportParameter {
    override val name: String = "storage_name"
    override val value: String = name
}
