/*
 * Contract for one permission passed as a String. createIntent wraps it in a one-element array for
 * the library's multiple-permission contract. getSynchronousResult answers true without launching
 * when the permission is already granted, and parseResult reads the returned grant results.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

class RequestPermission : ActivityContract() {
    override fun createIntent(context: Context, input: Any?): Intent {
        val input: String = input as String
        val intent: Intent = ActivityResultContracts.RequestMultiplePermissions().createIntent(context, arrayOf(input))
        return intent
    }

    override fun getSynchronousResult(context: Context, input: Any?): ActivityContract.ContractResult? {
        val input: String = input as String
        // Returns null rather than false when the permission is not yet granted; only the granted
        // case has a ready answer.
        if (ContextCompat.checkSelfPermission(context, input)
            == PackageManager.PERMISSION_GRANTED
        ) {
            return ActivityContract.ContractResult(true)
        }
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Any result code other than RESULT_OK, or a missing data Intent, counts as not granted.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return false
        }
        val grantResults: IntArray? = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || grantResults.size == 0) {
            return false
        }
        // True if any entry is granted. For a single permission, PERMISSION_GRANTED gives true and
        // PERMISSION_DENIED gives false.
        for (granted: Int in grantResults) {
            if (granted == PackageManager.PERMISSION_GRANTED) {
                return true
            }
        }
        return false
    }
}
