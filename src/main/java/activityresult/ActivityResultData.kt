package activityresult

import android.content.Intent

/**
 * What a finished activity hands back: its result code and the intent that carries the result's
 * data.
 */
class ActivityResultData(val code: ResultCode, val intent: Intent?)

/**
 * An activity's result code.
 */
@JvmInline
value class ResultCode(val value: Int)
