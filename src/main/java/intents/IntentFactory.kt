package intents

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Builds the intent that starts one of the application's own activities with the given extras.
 */
object IntentFactory {
    fun newIntent(context: Context, activityClass: Class<*>, extras: Bundle): Intent =
        Intent(context, activityClass).putExtras(extras)
}
