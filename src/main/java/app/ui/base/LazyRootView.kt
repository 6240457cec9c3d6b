package app.ui.base

import android.content.Context
import android.view.View

/**
 * Built on first access, so createRoot and onRootCreated run at most once per instance.
 */
abstract class LazyRootView(
    final override val ctx: Context
) : RootViewProvider, ContextProvider by ContextHolder(ctx) {

    override val root: View by lazy {
        createRoot(this).also {
            it.onRootCreated()
        }
    }

    abstract fun createRoot(contextProvider: ContextProvider) : View

    // Hook run once on the freshly created root before it is handed out.
    open fun View.onRootCreated() { }
}
