/*
 * Keys each ContextAwareItem by the first LifecycleOwner found by walking the view's context
 * wrappers. Without one, it falls back to the application context, then the view's context. Only
 * an owner key hands a lifecycle to the item.
 */
package app.slot

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap

/** Finds the [ContextAwareItem] of the screen a view is shown in: one item per screen. */
object AttachManager {

    /**
     * Weak keys: an entry can be dropped once nothing else holds its context.
     */
    private val items = WeakHashMap<Context, ContextAwareItem>()

    fun itemFor(view: View): ContextAwareItem {
        val owner = findOwner(view.context)
        val key = owner ?: view.context.applicationContext ?: view.context
        return items.getOrPut(key) {
            ContextAwareItem(key, (owner as? LifecycleOwner)?.lifecycle)
        }
    }

    private fun findOwner(context: Context): Context? {
        var current: Context? = context
        while (current != null) {
            if (current is LifecycleOwner) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }
}
