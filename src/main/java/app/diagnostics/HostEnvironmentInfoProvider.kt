package app.diagnostics

import android.os.Build

/**
 * The host device's environment as the observability report lists it, one entry a line.
 */
class HostEnvironmentInfoProvider {
    fun getEnvironmentV(): Map<String, String> = linkedMapOf(
        "os" to "Android ${Build.VERSION.RELEASE}",
        "sdk_int" to Build.VERSION.SDK_INT.toString(),
        "device" to "${Build.MANUFACTURER} ${Build.MODEL}",
    )
}
