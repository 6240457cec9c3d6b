/*
 * Downloads the file behind a link in several steps. It checks the platform version and storage
 * permission, then confirms the system download manager is usable. It sends a HEAD request over
 * OkHttp to learn the file name from Content-Disposition, then passes the same URL to the system
 * DownloadManager, which saves it into the public Downloads folder and notifies on completion.
 * Most failures are reported as wm_download_file_error events. When the download service is
 * missing, it inspects the Downloads provider package and may show a dialog that leads to that
 * app's settings.
 */
package app.chat

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.widget.Toast
import app.auth.AuthTokenProvider
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import sdk.resourceids.StringRes
import webview.support.MainThreads.runOnMainThread
import java.io.IOException

class DownloadHandler(
    private val activity: Activity,
    private val permissionManager: PermissionRequester,
    private val analytics: AnalyticsReporter,
    private val authTokenProvider: AuthTokenProvider,
    private val okHttpClient: OkHttpClient
) {

    /**
     * True when some activity handles the app-details intent for the Downloads provider; this
     * picks the dialog wording.
     */
    private fun canResolveSettings(): Boolean {
        val intent = createAppSettingsIntent()
        val resolveInfo = intent.resolveActivity(activity.packageManager)
        return resolveInfo != null
    }

    private fun createAppSettingsIntent(): Intent {
        return Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:$DOWNLOADS_PACKAGE")
        }
    }

    /**
     * DEFAULT and ENABLED count as enabled, and every disabled state returns true. For an
     * uninstalled package the call throws IllegalArgumentException, which checkDownloadsApp
     * catches.
     */
    private fun isDownloadsAppDisabled(): Boolean {
        val status = activity.packageManager.getApplicationEnabledSetting(DOWNLOADS_PACKAGE)
        return when (status) {
            PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> false
            else -> true
        }
    }

    /**
     * The JvmName keeps this property's getter from clashing on the JVM with the explicit
     * getDownloadManager() function. The service lookup runs once, and its result is cached even
     * when it is null.
     */
    @get:JvmName("lazyDownloadManager")
    private val downloadManager by lazy {
        activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
    }

    private fun getDownloadManager(): DownloadManager? {
        return downloadManager
    }

    private fun getAppLabel(): CharSequence {
        val packageManager = activity.packageManager
        val applicationInfo = packageManager.getApplicationInfo(DOWNLOADS_PACKAGE, 0)
        return packageManager.getApplicationLabel(applicationInfo)
    }

    /**
     * Splits on ";" and keeps the first part that is exactly key=value with key filename or
     * filename*. For attachment; filename="a.pdf" the first part has no "=" and is dropped, and
     * the second gives a.pdf once the quotes are removed. For filename*=UTF-8''a%20b.txt the text
     * after '' is kept without percent-decoding. A value that contains "=" splits into more than
     * two pieces and is skipped.
     */
    private fun parseFilename(contentDisposition: String): String? {
        return contentDisposition.split(";").mapNotNull {
            val vars = it.trim().split("=")
            when (vars.size) {
                2 ->
                    when (vars.first()) {
                        "filename" -> vars.last()
                        "filename*" -> vars.last().split("''").lastOrNull()
                        else -> null
                    }
                else -> null
            }
        }.firstOrNull()?.removeSurrounding("\"")?.let { toFileName(it) }
    }

    /**
     * Keeps only the text after the last slash and rejects empty or directory names:
     * "../tmp/a.txt" gives "a.txt", and "docs/" gives null.
     */
    private fun toFileName(value: String): String? {
        val name = value.substringAfterLast('/')
        return if (name.isEmpty() || name == "." || name == "..") null else name
    }

    /**
     * Returns false with no UI while the Downloads app is enabled. Otherwise it shows a dialog
     * with a settings button and returns true. If the settings screen can't be resolved, it tries
     * wording that names the app by its label and falls back to the generic text if the label
     * lookup throws.
     */
    private fun showDisabledDialog(): Boolean {
        if (!isDownloadsAppDisabled()) {
            return false
        }

        val dialogText = if (canResolveSettings()) {
            activity.getString(StringRes.download_app_is_disabled_can_show_app_info)
        } else {
            try {
                activity.getString(StringRes.download_app_is_disabled, getAppLabel().toString())
            } catch (e: Exception) {
                activity.getString(StringRes.download_app_is_disabled_can_show_app_info)
            }
        }
        showMessageDialog(dialogText)
        return true
    }

    /**
     * Returns true whenever a dialog appears, including the generic error dialog shown when the
     * package lookups throw.
     */
    private fun checkDownloadsApp(): Boolean {
        return try {
            showDisabledDialog()
        } catch (ignored: IllegalArgumentException) {
            showErrorDialog()
            true
        } catch (ignored: PackageManager.NameNotFoundException) {
            showErrorDialog()
            true
        }
    }

    /**
     * When no activity handles the details screen, it opens the list of all apps instead.
     */
    private fun openAppSettings() {
        try {
            val intent = createAppSettingsIntent()
            activity.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            // Fallback: открываем список всех приложений
            val fallbackIntent = Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
            activity.startActivity(fallbackIntent)
        }
    }

    private fun buildDownloadRequest(
        url: Uri,
        filename: String
    ): DownloadManager.Request {

        val request = DownloadManager.Request(url)
        with(request) {
            setTitle(filename)
            setDescription(activity.getString(StringRes.file_downloading))
            allowScanningByMediaScanner()
            val authToken = authTokenProvider.getAuthToken()
            // The token is sent only over https, so a plain http link is fetched without it.
            if (authToken != null && url.scheme == "https") {
                addRequestHeader("Authorization", authToken)
            }
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
        }
        return request
    }

    private fun showMessageDialog(message: String) {
        val dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(StringRes.download_app_is_disabled_go_to_settings_button) { _, _ ->
                openAppSettings()
            }
            .create()
        dialog.show()
    }

    private fun showErrorDialog() {
        val dialog = AlertDialog.Builder(activity)
            .setMessage(StringRes.download_app_is_error)
            .setPositiveButton(StringRes.got_it, null)
            .create()
        dialog.show()
    }

    /**
     * The steps run in this order: download service, URL scheme, token, then the HEAD request.
     * Each early return skips the rest.
     */
    private fun downloadFile(url: Uri) {
        val downloadManager = getDownloadManager()
        if (downloadManager == null) {
            checkDownloadsApp()
            analytics.logEvent("wm_download_file_error", mapOf("message" to "problem with download manager"))
            return
        }
        if (!UrlSchemeChecker.isHttpScheme(url)) {
            analytics.logEvent("wm_download_file_error", mapOf("message" to "not supported scheme for downloading", "url" to url.toString()))
            return
        }

        // Without a token the download stops here, and no event is logged.
        val authToken = authTokenProvider.getAuthToken()
        if (authToken == null) {
            return
        }

        // HEAD returns only headers, so the body is transferred once, by DownloadManager.
        val request = Request.Builder()
            .url(url.toString())
            .apply { if (url.scheme == "https") addHeader("Authorization", authToken) }
            .head()
            .build()
        val call = okHttpClient.newCall(request)

        // OkHttp runs these callbacks on its own threads after downloadFile has returned.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                analytics.logEvent("wm_download_file_error", mapOf("message" to (e.message ?: "")))
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    analytics.logEvent("wm_download_file_error", mapOf("code" to response.code, "message" to response.message))
                    return
                }
                val contentDisposition = response.header("Content-Disposition") ?: ""
                // A missing header becomes an empty string, which parses to null and ends the
                // download here with an event.
                val filename = parseFilename(contentDisposition) ?: run {
                    analytics.logEvent("wm_download_file_error", mapOf("message" to "no filename in Content-Disposition header", "header" to contentDisposition, "url" to response.request.url.toString()))
                    return
                }
                val request = buildDownloadRequest(url, filename)
                downloadManager.enqueue(request)
            }
        })

        // Shown as soon as the HEAD request is queued, before its outcome is known.
        Toast.makeText(activity, StringRes.file_downloading, Toast.LENGTH_SHORT)
            .show()
    }

    fun download(uri: Uri) {
        runOnMainThread {
            // From Android 10 (Q) on, no storage permission is requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                downloadFile(uri)
                return@runOnMainThread
            }

            permissionManager.requestPermissions(STORAGE_PERMISSION,
                object : PermissionRequester.ResultListener {
                    override fun onResult(result: List<String>) {
                        // Continues only when the returned list includes WRITE_EXTERNAL_STORAGE;
                        // otherwise nothing happens.
                        if (result?.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) == true) {
                            downloadFile(uri)
                        }
                    }
                })
        }
    }

    companion object {
        /**
         * Package of the system Downloads provider, used both for the enabled-state check and for
         * the settings intent.
         */
        private const val DOWNLOADS_PACKAGE = "com.android.providers.downloads"

        private val STORAGE_PERMISSION = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
}
