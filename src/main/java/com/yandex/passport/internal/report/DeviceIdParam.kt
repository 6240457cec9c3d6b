/*
 * Report parameter that carries a device id under the key device_id.
 */
package com.yandex.passport.internal.report

class DeviceIdParam(deviceId: String) : ReportParameter {
    override val name: String = "device_id"
    override val value: String = deviceId
}
