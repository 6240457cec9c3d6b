package app.device

/**
 * The version is a fixed literal, not read from the installed package.
 */
actual fun getAppVersion(): String = "1.18.3"
actual fun getOsVersion(): String = android.os.Build.VERSION.RELEASE
actual fun getDeviceModel(): String = "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}"
