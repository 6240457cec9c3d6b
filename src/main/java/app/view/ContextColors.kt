/*
 * Keeps two shared TypedValue instances and resolves color resources through a given context.
 */
package app.view

import android.content.Context
import android.util.TypedValue

@JvmField
val colorTypedValue = TypedValue()

@JvmField
val scratchTypedValue = TypedValue()

fun getColor(
    context: Context,
    colorRes: Int
): Int {
    return context.getColor(colorRes)
}
