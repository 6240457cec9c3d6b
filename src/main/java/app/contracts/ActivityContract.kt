/*
 * Untyped activity-result contract: subclasses build the launch Intent and map the result code and
 * data to a value. getSynchronousResult defaults to null.
 */
package app.contracts

import android.content.Context
import android.content.Intent

abstract class ActivityContract {
    abstract fun createIntent(context: Context, input: Any?): Intent
    open fun getSynchronousResult(context: Context, input: Any?): ContractResult? {
        return null
    }
    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?
    class ContractResult(val value: Any?)

}
