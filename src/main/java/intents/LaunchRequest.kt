package intents

import android.content.Context
import android.content.Intent

/**
 * An intent ready to be started from any context.
 */
class LaunchRequest(val intent: Intent) {
    fun launch(context: Context) {
        context.startActivity(intent)
    }
}

fun Intent.toLaunchRequest(): LaunchRequest = LaunchRequest(this)
