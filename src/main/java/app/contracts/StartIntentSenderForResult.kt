/*
 * Wraps an IntentSenderRequest in an Intent that uses the androidx intent-sender action and extra
 * key. The raw result code and data come back as an ActivityResult.
 */
package app.contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

class StartIntentSenderForResult : ActivityContract() {
    override fun createIntent(context: Context, input: Any?): Intent {
        // A null or non-IntentSenderRequest input makes this cast throw.
        val input: IntentSenderRequest = input as IntentSenderRequest
        val intent: Intent =
            Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra(
                    "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST",
                    input
                )
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    companion object
}
