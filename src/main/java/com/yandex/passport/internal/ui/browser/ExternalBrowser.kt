/*
 * Opens URLs outside the app, preferring a Custom Tab. openExternalUrl first asks whether this app
 * itself provides Custom Tabs; if it does, the tab opens in the app's own package, and a failed
 * launch is retried with FLAG_ACTIVITY_NEW_TASK. Otherwise findBestBrowserPackage picks a browser
 * package from KnownBrowser. Any exception from either path falls back to a plain ACTION_VIEW, and
 * Failure is returned only when that also throws. Social sign-in intents are delegated to
 * SocialBrowserActivity.
 */
package com.yandex.passport.internal.ui.browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.url.UrlUtils

object ExternalBrowser {

    /**
     * Serves only as a probe URI for asking the package manager which activities handle web links;
     * nothing here opens it.
     */
    private val YANDEX_URI = Uri.parse("https://yandex.ru/")

    @JvmStatic
    fun createSocialIntent(
        context: Context,
        url: Uri,
        socialRedirectUrl: String? = null,
        reauthorized: Boolean = false
    ): Intent = SocialBrowserActivity.createIntent(context, url, socialRedirectUrl, reauthorized)

    @JvmStatic
    private fun findBestBrowserPackage(pm: PackageManager): String? {
        // Resolving with the same flags as the later query keeps the default-browser check and the
        // full list consistent.
        val intent = Intent(Intent.ACTION_VIEW, YANDEX_URI)
        val defaultBrowser = pm.resolveActivity(intent, getQueryFlags())
        if (defaultBrowser != null) {
            val defaultBrowserPackageName = defaultBrowser.activityInfo.packageName
            // The default browser wins if it is any known browser, whatever its position in the
            // enum.
            for (knownBrowser in KnownBrowser.values()) {
                if (TextUtils.equals(defaultBrowserPackageName, knownBrowser.packageName)) {
                    return defaultBrowserPackageName
                }
            }
        }

        // Reached when no default resolves or the default is not a known browser; only installed
        // handlers that match a KnownBrowser entry are considered.
        val browsers = pm.queryIntentActivities(intent, getQueryFlags())
        var bestBrowser: KnownBrowser? = null
        for (resolveInfo in browsers) {
            for (knownBrowser in KnownBrowser.values()) {
                if (resolveInfo.activityInfo.packageName == knownBrowser.packageName) {
                    if (bestBrowser == null) {
                        bestBrowser = knownBrowser
                    } else {
                        // A lower ordinal means an earlier entry, so higher priority; e.g. with
                        // CHROME (ordinal 7) and FIREFOX (ordinal 10) both installed, CHROME is
                        // kept.
                        if (bestBrowser.ordinal > knownBrowser.ordinal) {
                            bestBrowser = knownBrowser
                        }
                    }
                }
            }
        }
        // Null when no installed handler is a known browser; openExternalUrl then passes null to
        // setPackage, leaving the choice to the system.
        return bestBrowser?.packageName
    }

    @JvmStatic
    fun getSocialRedirectUrl(context: Context): String =
        String.format("%s.%s://%s/", context.packageName, "passport", "social")

    // Browsers in priority order: an earlier entry is preferred over a later one.
    enum class KnownBrowser constructor(val packageName: String) {
        YA_BRO("com.yandex.browser"),
        YA_BRO_BETA("com.yandex.browser.beta"),
        YA_BRO_ALPHA("com.yandex.browser.alpha"),
        YA_SEARCHAPP("com.yandex.searchapp"),
        YA_SEARCHAPP_BETA("com.yandex.searchapp.beta"),
        YA_START("ru.yandex.searchplugin"),
        YA_START_BETA("ru.yandex.searchplugin.beta"),
        CHROME("com.android.chrome"),
        CHROME_BETA("com.android.chrome.beta"),
        CHROME_DEV("com.android.chrome.dev"),
        FIREFOX("org.mozilla.firefox"),
        HUAWEI("com.huawei.browser"),
        XIAOMI("com.mi.globalbrowser"),
        OPERA("com.opera.browser"),
        SAMSUNG("com.sec.android.app.sbrowser");

        companion object
    }

    @JvmStatic
    fun openUrlExternally(context: Context, uri: Uri): ExternalBrowser.OpenResult = openExternalUrl(context, UrlUtils.toUrlString(uri))

    /**
     * Without MATCH_ALL the query can hide some handlers, which would leave known browsers out of
     * the candidate list.
     */
    fun getQueryFlags(): Int = PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_ALL

    fun launchUrl(activity: Activity, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    /**
     * Returns true when the URL was opened with the given browser, or when no browser was given;
     * returns false when that browser was not found and the URL was opened through the
     * unrestricted launchUrl instead.
     */
    fun launchUrlInBrowser(activity: Activity, url: String, browser: ExternalBrowser.KnownBrowser?): Boolean {
        if (browser == null) {
            launchUrl(activity, url)
            return true
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.setPackage(browser.packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            return true
        } catch (e: ActivityNotFoundException) {
            launchUrl(activity, url)
            return false
        }
    }

    private fun isChromeTabSupported(context: Context): Boolean {
        val currentPackageName = context.packageName
        // The only candidate passed is this app's own package, and the flag makes the user's
        // default browser ignored, so a non-null result means this app itself serves Custom Tabs.
        val chromeTabPackageName = CustomTabsClient.getPackageName(context, listOf(currentPackageName), true)
        return chromeTabPackageName != null
    }

    fun openExternalUrl(context: Context, url: String): OpenResult {
        val uri = Uri.parse(url)
        var targetPackageName: String? = null
        try {
            if (isChromeTabSupported(context)) {
                val currentPackageName = context.packageName
                if (Logger.isEnabled()) {
                    Logger.log(
                        LogLevel.DEBUG,
                        null,
                        "This app is browser and support chrome tab. Current packageName = $currentPackageName"
                    )
                }
                try {
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.DEBUG, null, "Open url in current browser")
                    }
                    val builder = CustomTabsIntent.Builder().build()
                    // Binding the tab to the current package keeps the URL inside this app's own
                    // browser.
                    builder.intent.setPackage(currentPackageName)
                    builder.launchUrl(context, uri)
                } catch (t: Exception) {
                    if (Logger.isEnabled()) {
                        Logger.log(
                            LogLevel.ERROR,
                            null,
                            "Error open url in current browser. Fallback with FLAG_ACTIVITY_NEW_TASK",
                            t
                        )
                    }
                    // The retry adds FLAG_ACTIVITY_NEW_TASK, which a launch from a non-Activity
                    // context needs.
                    val builder = CustomTabsIntent.Builder().build()
                    builder.intent
                        .setPackage(currentPackageName)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    builder.launchUrl(context, uri)
                }
                // Set only after one of the two launches returned, so an exception from the retry
                // skips it.
                targetPackageName = currentPackageName
            } else {
                val pm = context.packageManager
                val bestBrowserPackageName = findBestBrowserPackage(pm)
                val builder = CustomTabsIntent.Builder().build()
                builder.intent
                    .setPackage(bestBrowserPackageName)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                builder.launchUrl(context, uri)
                targetPackageName = bestBrowserPackageName
            }
        } catch (t: Exception) {
            try {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.ERROR, null, "Error searching for the best browser. Fallback to startActivity", t)
                }
                // No package is set, so the system resolves any handler for the URL.
                context.startActivity(Intent(Intent.ACTION_VIEW, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (t: Exception) {
                return OpenResult.Failure
            }
        }
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "OpenExternalUrl: $uri")
        }
        // targetPackageName stays null after the fallback path, or when no known browser was
        // found.
        return OpenResult.Success(targetPackageName)
    }

    @JvmStatic
    fun createIntent(context: Context, url: Uri) = createSocialIntent(context, url)

    sealed interface OpenResult {
        object Failure : ExternalBrowser.OpenResult
        // targetPackageName names the package the Custom Tab was aimed at, or is null if it is
        // unknown.
        data class Success(val targetPackageName: String?) : ExternalBrowser.OpenResult
    }
}
