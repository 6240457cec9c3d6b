/*
 * Tells whether code runs in the app's main process by comparing the current process name with the
 * package name. Also builds a browser launch request for a URL.
 */
package links

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import intents.toLaunchRequest

private fun Context.currentProcessName(): String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
    Application.getProcessName()
} else {
    findProcessName(this)
}

// Before API 28 the name is looked up among the running app processes by pid
private fun findProcessName(context: Context): String? {
    val pid = android.os.Process.myPid()
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    return manager.runningAppProcesses
        .firstOrNull { it.pid == pid }
        ?.processName
}

/**
 * Returns false when the name can't be found, because null never equals the package name.
 */
fun Context.isMainProcess(): Boolean = packageName == currentProcessName()

fun Context.createBrowserIntent(url: String) = Intent(Intent.ACTION_VIEW).apply {
    data = Uri.parse(url)
    // CATEGORY_BROWSABLE limits matches to activities that accept links from a browser.
    addCategory(Intent.CATEGORY_BROWSABLE)
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}.toLaunchRequest()
