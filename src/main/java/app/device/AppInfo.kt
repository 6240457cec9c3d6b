/*
 * Supplies a fixed app version, the OS release and the manufacturer-plus-model name.
 */
package app.device

fun getAppVersion(): String = "1.18.3"
fun getOsVersion(): String = android.os.Build.VERSION.RELEASE
fun getDeviceModel(): String = "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}"
