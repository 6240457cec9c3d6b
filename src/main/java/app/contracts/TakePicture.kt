/*
 * Launches image capture with the given Uri as EXTRA_OUTPUT, and reports only whether the result
 * code was RESULT_OK; the image itself is not returned here. getSynchronousResult and parseResult
 * are final, so subclasses can change only createIntent.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

open class TakePicture : ActivityContract() {
    override fun createIntent(context: Context, input: Any?): Intent {
        val input: Uri = input as Uri
        val intent: Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input)
        return intent
    }

    final override fun getSynchronousResult(context: Context, input: Any?): ActivityContract.ContractResult? {
        val input: Uri = input as Uri
        return null
    }

    final override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
