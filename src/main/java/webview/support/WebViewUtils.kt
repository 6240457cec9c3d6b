/*
 * Helpers that query the WebView provider package, build a user agent, and send the user to
 * screens where WebView can be installed or managed. The package lookups return null when that
 * package is not installed. The open methods fall back in a chain: app details settings, then the
 * market link, then the web store page, then a toast followed by the general settings screen.
 */
package webview.support

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.webkit.WebSettings
import android.widget.Toast

internal object WebViewUtils {

    /**
     * Queries only this fixed package name, so a WebView supplied under another package name also
     * gives null.
     */
    fun getWebViewApplicationInfo(context: Context): ApplicationInfo? =
        try {
            context.packageManager.getApplicationInfo(
                "com.google.android.webview",
                0,
            )
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

    fun getWebViewPackageInfo(context: Context): PackageInfo? =
        try {
            context.packageManager.getPackageInfo(
                "com.google.android.webview",
                0,
            )
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

    fun buildUserAgent(context: Context): String {
        val packageName = context.packageName
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        // A null versionName is replaced by "unknown", so the appended token always has the form
        // package/version.
        val versionName =
            packageInfo?.versionName
                ?: "unknown"
        val appInfo = "$packageName/$versionName"
        val algoUserAgent = WebSettings.getDefaultUserAgent(context)
        // Yields the system WebView default agent, then a token such as "com.example.app/1.2.0",
        // then the SDK token.
        return "$algoUserAgent $appInfo AndroidMssngrWebSdk/210.3"
    }

    fun getWebViewVersion(context: Context): String? = getWebViewPackageInfo(context)?.versionName

    /**
     * Reads the system feature flag only; it does not check whether the package queried above is
     * installed.
     */
    fun hasWebViewFeature(context: Context): Boolean = context.packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)

    fun openSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_SETTINGS))
    }

    fun openWebViewInPlayStore(context: Context) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=com.google.android.webview")
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data =
                    Uri.parse(
                        "https://play.google.com/store/apps/details?id=com.google.android.webview",
                    )
                context.startActivity(intent)
            } catch (e: Exception) {
                // Shows the exception message, then opens general settings. That last step has no
                // catch of its own, so its failure reaches the caller.
                Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
                openSettings(context)
            }
        }
    }

    fun openWebViewAppDetails(context: Context) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // Uses a package-scheme URI to open this package's app details screen. Any exception
            // here, not only a missing activity, falls back to the store.
            intent.data = Uri.fromParts("package", "com.google.android.webview", null)
            context.startActivity(intent)
        } catch (e: Exception) {
            openWebViewInPlayStore(context)
        }
    }
}
