/*
 * Launches ACTION_VIEW intents for links, trying a deep link first and falling back to a browser
 * URL when starting it throws. Every launch sets FLAG_ACTIVITY_NEW_TASK.
 */
package links

import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.openDeepLink(deepLink: String?, browserDeepLink: String) {
    runCatching {
        startActivity(
            Intent(Intent.ACTION_VIEW)
                .setData(deepLink?.let { Uri.parse(it) })
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }.onFailure { openUrl(browserDeepLink) }
}

fun Context.openUrl(url: String) {
    // Errors are swallowed here and in startIntent, so callers get no failure signal.
    runCatching {
        startIntent(
            Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)),
        )
    }
}

fun Context.startIntent(intent: Intent) {
    runCatching {
        startActivity(
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}
