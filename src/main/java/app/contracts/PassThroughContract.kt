/*
 * Launches the given Intent unchanged and returns the raw result code and data as an
 * ActivityResult.
 */
package app.contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class PassThroughContract : ActivityContract() {
    override fun createIntent(context: Context, input: Any?): Intent {
        // A null or non-Intent input makes this cast throw.
        val input: Intent = input as Intent
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    companion object
}
