package sdkconfig

import android.content.Context
import android.os.Environment
import app.model.NetworkState
import app.model.PushConfig
import app.network2.AppState
import app.network2.NetworkConfig
import app.sdk.BuildConfig
import app.sysstate.NetworkTypeResolver.NetworkType
import app.sysstate.NetworkStateReceiver
import java.io.File
import java.util.Calendar
import java.util.Locale

/**
 * [AppState] for the SDK build. Resolves the `Downloads/` directory from the given [Context]:
 * the app's external files directory when it exists, otherwise `filesDir/Downloads`.
 */
class SdkConfig(
    private val context: Context,
    appToken: String,
    // The host is a placeholder: the setting calendar.api.url points the app at an API on this machine.
    url: String = System.getProperty("calendar.api.url") ?: "https://mobapi.calendar.example",
    // The push host too: the setting calendar.push.address (host:port) points the live updates at this machine.
    pushAddress: String? = System.getProperty("calendar.push.address"),
    // The web API's host (the calendars' import) is the same setting's.
    prodWebApiBaseUrl: String = System.getProperty("calendar.api.url") ?: "https://calendar.example",
    isProduction: Boolean = BuildConfig.IS_PRODUCTION,
    version: String = "1.18.3",
) : AppState(
    network = NetworkConfig(
        defaultUrl = url,
        prodWebApiBaseUrl = prodWebApiBaseUrl,
        // The files attached to events go to the cloud disk; the setting calendar.upload.url points them at this machine.
        uploadAttachmentsUrl = System.getProperty("calendar.upload.url") ?: "https://cloud-api.vendor.example/v1/disk/attach/resources/upload?path=attach:/",
        allowHttpLog = !isProduction,
        allowWebSocketLog = !isProduction,
        pushConfig = PushConfig.createDefault().let { d -> pushAddress?.split(':')?.let { (host, port) -> PushConfig(d.method, d.protocol, host, host, d.path, d.client, d.service, port.toInt()) } ?: d },
    ),
    debugEnabled = !isProduction,
    appVersion = version,
    timeZoneId = Calendar.getInstance().timeZone.id,
    networkState = NetworkStateReceiver.connectivityStateFlow.value.toNetworkState(),
    defaultLanguage = Locale.getDefault().language,
    httpLogAllowed = false,
    webSocketLogAllowed = false,
    pushAllowed = "Standalone" != appToken,
) {

    companion object {
        /**
         * An exhaustive when with no else, so a new NetworkType constant fails compilation
         * here until it is mapped.
         */
        fun NetworkType.toNetworkState(): NetworkState = when (this) {
            NetworkType.WIFI -> NetworkState.WIFI
            NetworkType.MOBILE -> NetworkState.MOBILE
            NetworkType.NOT_CONNECTED -> NetworkState.NOT_CONNECTED
        }
    }

    private fun ensureInternalDownloadsDir(): String {
        val filesDir = context.filesDir
        val downloadsDirInFilesDir = File(filesDir, Environment.DIRECTORY_DOWNLOADS)
        // mkdirs also creates missing parents; the path is returned whether or not creation
        // succeeded.
        if (!downloadsDirInFilesDir.exists()) downloadsDirInFilesDir.mkdirs()
        return downloadsDirInFilesDir.absolutePath
    }

    /* ── Platform-specific derived properties ──────────────────────── */

    override val platform: String
        get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path

    /**
     * A getter, so the directory is resolved again on every read rather than cached.
     */
    override val deviceId: String
        get() = with(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)) {
            // getExternalFilesDir returns null when shared storage is unavailable; then the
            // internal directory is used, created on demand.
            if (this != null && exists()) absolutePath else ensureInternalDownloadsDir()
        }
}
