/*
 * Wraps an Android Context so it can be passed around as one optional argument.
 */
package app.observability

import android.content.Context

class ContextHolder(
    val context: Context
)
