package environment.provider

import android.content.Context
import android.os.Build
import environment.HostEnvInfoProvider

/**
 * The environment a report is sent from: the host app, its accounts, the app and the device.
 * Read anew on every call.
 */
class EnvironmentProvider(
    private val context: Context,
    private val hostEnvInfoProvider: HostEnvInfoProvider,
) {
    fun params(): Map<String, Any?> {
        val passportInfo = hostEnvInfoProvider.passportInfo
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return mapOf(
            "host_name" to hostEnvInfoProvider.hostName,
            "current_passport_id" to passportInfo.currentPassportId,
            "passport_ids" to passportInfo.passportIds,
            "app_id" to context.packageName,
            "app_version" to packageInfo.versionName,
            "device_model" to "${Build.MANUFACTURER} ${Build.MODEL}",
            "os_version" to Build.VERSION.RELEASE,
            "os_api_level" to Build.VERSION.SDK_INT,
        )
    }
}
