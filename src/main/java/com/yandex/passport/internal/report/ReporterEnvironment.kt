package com.yandex.passport.internal.report

import android.content.Context
import com.yandex.passport.common.util.AndroidUtils
import com.yandex.passport.common.value.DeviceId
import io.appmetrica.analytics.IReporterYandex

/**
 * Puts the device id into the reporter's environment, so every later report carries it.
 */
internal fun applyDeviceId(deviceId: DeviceId, reporter: IReporterYandex) {
    reporter.putAppEnvironmentValue("device_id", deviceId.value)
}

/**
 * The host application's id and version, attached to the error reports.
 */
internal fun loadEnvironmentParams(context: Context): Map<String, String> = buildMap {
    put("app_id", context.packageName)
    AndroidUtils.getAppVersionName(context)?.let { put("app_version_name", it) }
}
