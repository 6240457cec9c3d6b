package forceUpdate.actions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import forceupdate.ForceUpdateConfiguration

/**
 * The update button's action: opens the app's page in the first store of the configuration's list
 * that can be opened (its app, else its web page). The app id is the package name unless the
 * entry overrides it.
 */
@Composable
fun rememberRetry(configuration: ForceUpdateConfiguration): () -> Unit {
    val context = LocalContext.current
    return remember(configuration, context) { { openStore(context, configuration) } }
}

private fun openStore(context: Context, configuration: ForceUpdateConfiguration) {
    for (entry in configuration.storePriority) {
        val appId = entry.appIdOverride ?: context.packageName
        val uris = listOf(entry.store.appUri + appId, entry.webUrlOverride ?: (entry.store.webUrl + appId))
        for (uri in uris) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
                return
            } catch (e: ActivityNotFoundException) {
                // Try the next way to open a store.
            }
        }
    }
}
