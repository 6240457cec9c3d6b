/*
 * Supplies a fixed Context by returning the instance passed at construction.
 */
package app.ui.base

import android.content.Context

class ContextHolder(private val context: Context) : ContextProvider {
    override fun getCtx(): Context = context
}
