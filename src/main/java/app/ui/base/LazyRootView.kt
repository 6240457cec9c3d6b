package app.ui.base

import android.content.Context
import android.view.View

/**
 * Built on first access, so createRoot and onRootCreated run at most once per instance.
 */
abstract class LazyRootView(
    ctx: Context
) : RootViewProvider, ContextProvider by ContextHolder(ctx) {

    private val lazyRoot: View by lazy {
        createRoot().also {
            it.onRootCreated()
        }
    }

    override fun getRoot(): View = lazyRoot

    abstract fun ContextProvider.createRoot() : View

    // Hook run once on the freshly created root before it is handed out.
    open fun View.onRootCreated() { }
}
